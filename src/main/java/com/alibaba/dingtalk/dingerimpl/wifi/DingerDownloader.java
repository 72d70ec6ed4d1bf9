/*
 * Streams the URL in DownloadData into a file of DownloadData's name in the record folder on a new
 * daemon thread, reporting progress, failure codes and a filled DingerEntryObject to the listener
 * from that thread. A shared volatile flag, cleared by download and set by cancel or release,
 * stops the copy loop between chunks.
 */
package com.alibaba.dingtalk.dingerimpl.wifi;

import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import unnamed.DeviceInfoManager;
import unnamed.RecordFileNames;
import unnamed.StorageDirectories;

/**
 * Downloads recordings from the device's Wi-Fi file server into the record folder, one at a time,
 * off the caller's thread. The table row for a finished file is handed to the listener.
 */
public class DingerDownloader {
    public interface WifiDownloadListener {
        void onFailure(String code, String reason);

        void onProgress(int progress, String speedInfo);

        void onSuccess(DingerEntryObject entryObject);
    }

    private volatile boolean canceled;
    private volatile Thread worker;

    public void download(final DownloadData data, final WifiDownloadListener listener) {
        // Cleared here, so a cancel made before this call does not stop the new download.
        canceled = false;
        Thread thread = new Thread(() -> run(data, listener), "dinger-wifi-download");
        thread.setDaemon(true);
        worker = thread;
        thread.start();
    }

    public void cancel() {
        canceled = true;
    }

    public void release() {
        cancel();
        worker = null;
    }

    private void run(DownloadData data, WifiDownloadListener listener) {
        String dir = StorageDirectories.getInstance().getRecordPath(true);
        if (dir == null) {
            listener.onFailure("1", "record folder missing");
            return;
        }
        File target = new File(dir, data.getFileName());
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(data.getUrl()).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            int code = connection.getResponseCode();
            // Any non-2xx status fails with the status itself as the code; the target file has not
            // been opened yet, so nothing is left behind.
            if (code / 100 != 2) {
                listener.onFailure(String.valueOf(code), "download failed: http " + code);
                return;
            }
            // This is -1 when the server sends no length, and progress then stays 0.
            long total = connection.getContentLengthLong();
            long start = System.currentTimeMillis();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    // Checked after a read, so the chunk just read is dropped rather than written.
                    if (canceled) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    long millis = Math.max(1, System.currentTimeMillis() - start);
                    // E.g. 3,000 of 12,000 bytes gives 25; 524,288 bytes in 2,000 ms reads
                    // "256.0KB/s".
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    listener.onProgress(progress, String.format(Locale.US, "%.1fKB/s", done * 1000f / 1024f / millis));
                }
            }
            // A canceled file is partial, so it is deleted before failing with code "4".
            if (canceled) {
                target.delete();
                listener.onFailure("4", "canceled");
                return;
            }
            // Only these fields are set: device and account come from DeviceInfoManager, the name
            // from RecordFileNames, and createTime reuses the fid.
            DingerEntryObject entry = new DingerEntryObject();
            long deviceId = DeviceInfoManager.getInstance().getCurrentDeviceId();
            entry.fid = data.getFid();
            entry.deviceId = deviceId;
            entry.accountType = DeviceInfoManager.getInstance().getAccountType(deviceId);
            entry.accountId = DeviceInfoManager.getInstance().getAccountId(deviceId);
            entry.fileName = RecordFileNames.buildFileName(data.getFid());
            entry.filePath = target.getAbsolutePath();
            entry.fileSize = target.length();
            entry.createTime = data.getFid();
            entry.isInRecycleBin = 1;
            listener.onSuccess(entry);
        } catch (IOException e) {
            target.delete();
            listener.onFailure("2", String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
