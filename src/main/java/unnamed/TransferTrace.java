/*
 * Collects the facts of one device file transfer through chained setters and writes them as a
 * single line to the notify log when report is called. create fixes the channel, stage, device and
 * fid. The setters may be called in any order and more than once, the last value winning, and
 * numbers never set are logged as 0.
 */
package unnamed;

/**
 * A record of one file transfer from the device (channel, stage, device, fid, sizes, outcome),
 * written to the module log by report().
 */
public class TransferTrace {
    private final String channel;
    private final String stage;
    private final String deviceId;
    private final String fid;
    private long duration;
    private long receivedSize;
    private long fileSize;
    private int success;
    private String errorMsg;
    private int errorType;

    private TransferTrace(String channel, String stage, String deviceId, String fid) {
        this.channel = channel;
        this.stage = stage;
        this.deviceId = deviceId;
        this.fid = fid;
    }

    public static TransferTrace create(String channel, String stage, String deviceId, String fid) {
        return new TransferTrace(channel, stage, deviceId, fid);
    }

    public TransferTrace duration(long duration) {
        this.duration = duration;
        return this;
    }

    public TransferTrace receivedSize(long size) {
        receivedSize = size;
        return this;
    }

    public TransferTrace fileSize(long size) {
        fileSize = size;
        return this;
    }

    public TransferTrace success(int success) {
        this.success = success;
        return this;
    }

    public TransferTrace errorType(int type) {
        errorType = type;
        return this;
    }

    public TransferTrace errorMsg(String msg) {
        errorMsg = msg;
        return this;
    }

    public void report() {
        // The error part appears only when errorMsg is set, so an errorType without a message is
        // not logged; e.g. "ble/recv device=d1 fid=7 duration=120 received=50/100 success=0
        // error=2/timeout".
        NotifyLogger.log("TransferTrace", channel + "/" + stage + " device=" + deviceId + " fid=" + fid + " duration="
                + duration + " received=" + receivedSize + "/" + fileSize + " success=" + success
                + (errorMsg == null ? "" : " error=" + errorType + "/" + errorMsg));
    }
}
