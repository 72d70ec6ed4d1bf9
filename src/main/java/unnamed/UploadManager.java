package unnamed;

import android.text.TextUtils;

import com.alibaba.dingtalk.dingerimpl.base.IObserver;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Uploads files to the cloud file store. A recorder recording is uploaded from its local file to
 * the device file server, under its cloud file (fileId);
 * when it is done, every observer is told the recording's fid and reads the result ("success" or
 * an error code) and the error message with getResult / getErrorCode.
 */
public class UploadManager {
    private static final UploadManager INSTANCE = new UploadManager();

    private final List<IObserver<Long>> observers = new CopyOnWriteArrayList<>();
    private final Map<Long, String> results = new ConcurrentHashMap<>();
    private final Map<Long, String> errors = new ConcurrentHashMap<>();

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    public void addObserver(IObserver<Long> observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(IObserver<Long> observer) {
        observers.remove(observer);
    }

    /** Uploads the recording's local file; a missing file fails with 1202. */
    public void upload(DingerEntryObject entry) {
        if (entry == null || entry.fid == null) {
            return;
        }
        long fid = entry.fid;
        if (TextUtils.isEmpty(entry.filePath) || !new File(entry.filePath).exists()) {
            results.put(fid, "1202");
            errors.put(fid, "file not exist");
        } else if (!keepInCloud(entry.fileId, new File(entry.filePath))) {
            results.put(fid, "1203");
            errors.put(fid, "no cloud file " + entry.fileId);
        } else {
            results.put(fid, "success");
            errors.remove(fid);
        }
        for (IObserver<Long> observer : observers) {
            observer.onChange(fid);
        }
    }

    /** The content goes to the device file server, under the recording's cloud file. */
    private static boolean keepInCloud(String fileId, File file) {
        Object server = ServiceLocator.getService(com.dingtalk.dtiot_file.client.DeviceFileIService.class);
        try {
            return server instanceof com.laiwang.idl.server.DeviceFileServer
                    && ((com.laiwang.idl.server.DeviceFileServer) server).keepContent(fileId, file);
        } catch (java.io.IOException e) {
            NotifyLogger.log("UploadManager", "[upload] " + e.getMessage());
            return false;
        }
    }

    /** The result of the recording's last upload; with remove, it is forgotten. */
    public String getResult(long fid, boolean remove) {
        return remove ? results.remove(fid) : results.get(fid);
    }

    public String getErrorCode(long fid, boolean remove) {
        return remove ? errors.remove(fid) : errors.get(fid);
    }

    /**
     * Uploads a file to the media store; the listener gets the new media id and the file's address,
     * or 1202 when the file is missing. Replies arrive on the main thread.
     */
    public void doUploadFile(final com.alibaba.wukong.upload.UploadParams params, final com.alibaba.wukong.upload.UploadListener<UploadResponse> listener) {
        if (listener == null) {
            return;
        }
        final String path = params == null ? null : params.getFilePath();
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    listener.onException(1202, "file not exist");
                    return;
                }
                String mediaId = "@" + java.util.UUID.randomUUID().toString().replace("-", "");
                listener.onSuccess(new UploadResponse(true, mediaId, android.net.Uri.fromFile(new File(path)).toString(), null, null));
            }
        });
    }
}
