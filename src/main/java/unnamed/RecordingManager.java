package unnamed;

import android.text.TextUtils;

import com.alibaba.dingtalk.dingerimpl.base.IObserver;

/**
 * State of the recorder's current recording and file sync, as the device reports it: status
 * ("ble_connect", "recording", "pause", "recording_finish", "syncing", "syncing_finish", ...),
 * the recording's fid and time, and the sync progress. Observers are told of status, speed, file
 * count, file index and fid changes.
 */
public class RecordingManager {
    private static final RecordingManager INSTANCE = new RecordingManager();

    private final ObservableValue<String> status = new ObservableValue<>("", false);
    private final ObservableValue<Float> speed = new ObservableValue<>(0f, false);
    private final ObservableValue<Integer> fileCount = new ObservableValue<>(0, false);
    private final ObservableValue<Integer> fileIndex = new ObservableValue<>(0, false);
    private final ObservableValue<Long> fid = new ObservableValue<>(0L, false);

    private String trigger;
    private long recordFid;
    private int recordTime;
    private long recordingStartTime;
    private RecordParam recordParam;
    private String recordingState;
    private int needSyncFileCount;
    private String syncSessionId;
    private String syncedFilePath;
    private float syncProgress;
    private float syncSpeed;
    private boolean asrRunning;
    private boolean changeRecordMode;
    private boolean syncNeedInterrupt;
    private boolean stopFlag;

    public static RecordingManager getInstance() {
        return INSTANCE;
    }

    public void addStatusObserver(IObserver<String> observer) {
        status.regist(observer);
    }

    public void registerStatusObserver(IObserver<String> observer) {
        status.regist(observer);
    }

    public void addSpeedObserver(IObserver<Float> observer) {
        speed.regist(observer);
    }

    public void addFileCountObserver(IObserver<Integer> observer) {
        fileCount.regist(observer);
    }

    public void addFileIndexObserver(IObserver<Integer> observer) {
        fileIndex.regist(observer);
    }

    public void addFidObserver(IObserver<Long> observer) {
        fid.regist(observer);
    }

    public String getStatus() {
        return status.get();
    }

    public void setStatus(String newStatus) {
        if ("recording".equals(newStatus) || "pause".equals(newStatus)) {
            recordingState = newStatus;
        }
        status.set(newStatus);
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    public boolean isRecording() {
        return TextUtils.equals(getStatus(), "recording") || TextUtils.equals(getStatus(), "pause");
    }

    public String getRecordingState() {
        return recordingState;
    }

    public void setRecordingState(String state) {
        recordingState = state;
    }

    /** The fid of the file being synced or recorded. */
    public long getFid() {
        return fid.get();
    }

    public void setCurrentFid(long currentFid) {
        fid.set(currentFid);
    }

    public long getSyncFid() {
        return fid.get();
    }

    public long getSyncingFid() {
        return fid.get();
    }

    public long getRecordFid() {
        return recordFid;
    }

    public void setRecordFid(long recordFid) {
        this.recordFid = recordFid;
    }

    public long getStreamingFid() {
        return TextUtils.equals(getStatus(), "recording") ? recordFid : 0;
    }

    /** Recording starts: the fid (seconds) is also its create time. */
    public void onRecordStart(long startFid, String reason) {
        recordFid = startFid;
        recordTime = 0;
        recordingStartTime = System.currentTimeMillis();
    }

    public void onRecordingSync(long syncFid, String reason) {
        fid.set(syncFid);
    }

    public long getCreateTime() {
        return recordFid;
    }

    public long getRecordCreateTime() {
        return recordFid;
    }

    public long getRecordingStartTime() {
        return recordingStartTime;
    }

    /** Recording time in milliseconds. */
    public int getRecordTime() {
        return recordTime;
    }

    public int getDuration() {
        return recordTime;
    }

    public void setRecordTime(int time, String reason) {
        recordTime = time;
    }

    public void setRecordParam(RecordParam recordParam) {
        this.recordParam = recordParam;
    }

    /** The attributes of the last record command, with its create time in seconds. */
    public CmdInfo getRecordCmdInfo() {
        if (recordParam == null) {
            return null;
        }
        CmdInfo cmdInfo = new CmdInfo();
        cmdInfo.attributes = recordParam.attributes;
        cmdInfo.createTime = recordParam.startTime / 1000;
        return cmdInfo;
    }

    public int getFileCount() {
        return fileCount.get();
    }

    public int getFileIndex() {
        return fileIndex.get();
    }

    public int getNeedSyncFileCount() {
        return needSyncFileCount;
    }

    /** A fresh list of files to sync: the file count observers are told each time, also of a repeated count. */
    public void setNeedSyncFileCount(int count) {
        needSyncFileCount = count;
        fileCount.reset(count);
        fileCount.flush(count);
    }

    public String getSyncSessionId() {
        return syncSessionId;
    }

    public void setSyncSessionId(String id) {
        syncSessionId = id;
    }

    /** The device ended a file's sync: the fid observers are told at each report, also of a repeated fid (0: no offline memos). */
    public void setSyncFinishFid(long finishedFid) {
        fid.reset(finishedFid);
        fid.flush(finishedFid);
    }

    /** The 1-based index of the file being synced among those needed. */
    public void setSyncIndex(int index) {
        fileIndex.set(index);
    }

    public String getFilePath() {
        return syncedFilePath;
    }

    public void setSyncedFilePath(String path) {
        syncedFilePath = path;
    }

    public float getProcess() {
        return syncProgress;
    }

    public void setSyncProgress(float progress) {
        syncProgress = progress;
    }

    public float getSpeed() {
        return speed.get();
    }

    public void setSpeed(float newSpeed) {
        speed.set(newSpeed);
    }

    public float getSyncSpeed() {
        return syncSpeed;
    }

    public void setSyncSpeed(float newSpeed) {
        syncSpeed = newSpeed;
        speed.set(newSpeed);
    }

    public void setAsrRunning(boolean running) {
        asrRunning = running;
    }

    public boolean isChangeRecordMode() {
        return changeRecordMode;
    }

    public void setChangeRecordMode(boolean change) {
        changeRecordMode = change;
    }

    /** Set when the next sync is to be skipped (an upgrade goes first); cleared once it is. */
    public boolean isSyncNeedInterrupt() {
        return syncNeedInterrupt;
    }

    public void setSyncNeedInterrupt(boolean interrupt) {
        syncNeedInterrupt = interrupt;
    }

    /** Set when the app itself stopped the recording. */
    public void setStopFlag(boolean stopped) {
        stopFlag = stopped;
    }

    public void startRecording(String reason) {
        stopFlag = false;
        recordingStartTime = System.currentTimeMillis();
        setStatus("recording");
    }

    public void stopRecording(String finishStatus) {
        setStatus(finishStatus);
    }

    public void updateDuration(int duration, String reason) {
        setRecordTime(duration, reason);
    }

    public void updateRecordingFid(long newFid, String reason) {
        recordFid = newFid;
    }

    /** File events from the SDK are skipped while the device is recording with stream sync. */
    public boolean isEventFileSkipped() {
        return TextUtils.equals(getStatus(), "recording") && A1FeatureConfig.isRecordingWithSyncFileEnabled();
    }

    /** "syncing" while files come from the device, else the last sync state. */
    public String getSyncStatus() {
        String current = getStatus();
        return current != null && current.startsWith("syncing") ? current : null;
    }

    public boolean isSyncingFile() {
        return "syncing".equals(getStatus());
    }

    /** Index and count of files synced from the device's own list (recycled files). */
    public void setSyncedIndex(int index) {
        fileIndex.set(index);
    }

    public void setSyncedCount(int count) {
        fileCount.set(count);
    }

    private String transferType;
    private String syncMethod;

    /** How files are being fetched from the device: "wifi_transfer" or the BLE sync. */
    public void setTransferType(String type) {
        transferType = type;
    }

    /** "ble" or "wifi". */
    public void setSyncMethod(String method) {
        syncMethod = method;
    }

    /** Tells the status observers of a transfer event (it becomes the status). */
    public void sendEvent(String event) {
        status.set(event);
    }
}
