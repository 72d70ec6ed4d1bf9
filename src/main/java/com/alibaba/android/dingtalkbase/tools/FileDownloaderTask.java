/*
 * Copies one URL into dir/fileName on a new daemon thread and reports each stage to the listener
 * from that thread. The listener hears the start, then the begin with the length, then progress
 * whenever the whole percent changes, then a finish, an error or a cancel. cancel only sets a flag
 * that the copy loop checks after each read. A given md5 is checked against the finished file, and
 * an I/O failure or mismatch deletes the file.
 */
package com.alibaba.android.dingtalkbase.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Downloads one URL (http(s), or a file: URL of a package kept on this machine) into a file on a background thread, telling the listener how it goes. A
 * cancel stops the copy and removes the partial file.
 */
public class FileDownloaderTask {
    public interface DownloadTaskListener {
        void onTaskStart();

        void onDownloadBegin(long totalLength, String url);

        void onDownloading(int progress, long downloaded);

        void onDownloadFinished(String fileDir, String fileName);

        void onDownloadError(DownloaderError error);

        void onDownloadCancel();
    }

    public static class DownloaderError {
        private final int errorCode;
        private final String message;

        public DownloaderError(int errorCode, String message) {
            this.errorCode = errorCode;
            this.message = message;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getMessage() {
            return message;
        }
    }

    private final DownloadTaskListener listener;
    /**
     * Volatile because cancel runs on a different thread from the copy loop that reads it.
     */
    private volatile boolean canceled;
    /**
     * Set in start before the worker thread begins; null or empty skips the check.
     */
    private volatile String expectedMd5;

    public FileDownloaderTask(DownloadTaskListener listener) {
        this.listener = listener;
    }

    /**
     * Returns at once; every listener call made by run comes from the worker thread.
     */
    public void start(final String url, final String dir, final String fileName, final String md5, final Object extra) {
        expectedMd5 = md5;
        Thread thread = new Thread(() -> run(url, dir, fileName), "file-downloader");
        // As a daemon thread, a running download does not keep the JVM alive at exit.
        thread.setDaemon(true);
        thread.start();
    }

    public void cancel() {
        canceled = true;
    }

    private void run(String url, String dir, String fileName) {
        listener.onTaskStart();
        // onTaskStart has already fired, so a bad call reports a start followed by error code 1.
        if (url == null || dir == null || fileName == null) {
            listener.onDownloadError(new DownloaderError(1, "bad arguments"));
            return;
        }
        File target = new File(dir, fileName);
        URLConnection connection = null;
        try {
            connection = new URL(url).openConnection();
            // Connections without HTTP status, such as file: URLs, count as 200. A 204 passes; a
            // 304 gives 3 and is reported as an error with code 304.
            int code = connection instanceof HttpURLConnection ? ((HttpURLConnection) connection).getResponseCode() : 200;
            if (code / 100 != 2) {
                listener.onDownloadError(new DownloaderError(code, "http " + code));
                return;
            }
            // -1 when the length is unknown.
            long total = connection.getContentLengthLong();
            listener.onDownloadBegin(total, url);
            long done = 0;
            int lastProgress = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    // Checked after a read, so the chunk just read is dropped; leaving the try
                    // closes both streams.
                    if (canceled) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    // A whole percent: 250 KB done of 1000 KB gives 25. With an unknown length it
                    // stays 0, so onDownloading fires only for the first chunk.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        listener.onDownloading(progress, done);
                    }
                }
            }
            // Also reached when cancel lands after the last chunk, so a complete file is then
            // deleted and reported as canceled.
            if (canceled) {
                target.delete();
                listener.onDownloadCancel();
                return;
            }
            String expected = expectedMd5;
            // Compared case-insensitively with the lowercase hex digest. A mismatch takes the
            // IOException path below, which deletes the file and reports code 2 with "md5
            // mismatch".
            if (expected != null && !expected.isEmpty() && !expected.equalsIgnoreCase(md5Hex(target))) {
                throw new IOException("md5 mismatch");
            }
            listener.onDownloadFinished(dir, fileName);
        } catch (IOException e) {
            // Removes whatever was written. Every I/O failure reports code 2, while HTTP failures
            // carry the status itself.
            target.delete();
            listener.onDownloadError(new DownloaderError(2, e.getMessage()));
        } finally {
            // Only HTTP connections have a disconnect to call.
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }

    /**
     * Reads the file in 16 KiB chunks and renders the digest as lowercase hex, two characters per
     * byte: byte 0x0A becomes "0a".
     */
    private static String md5Hex(File file) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Wrapped so that a missing algorithm takes the same error path as a read failure.
            throw new IOException(e);
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
