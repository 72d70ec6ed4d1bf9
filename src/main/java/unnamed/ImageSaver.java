/*
 * One shared instance copies a picture file byte for byte on a new thread, named image-saver, for
 * each call. It then posts the outcome to the main looper, so the caller never blocks and the
 * callback runs on the UI thread. When no dir is given, the target folder comes from albumDir.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.wukong.Callback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Saves pictures into the album (the app's pictures folder), on a worker thread. */
public final class ImageSaver {
    private static final ImageSaver INSTANCE = new ImageSaver();
    /**
     * Bound to the main looper when the instance is made, so results reach the callback on the UI
     * thread from any worker.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    private ImageSaver() {
    }

    public static ImageSaver getInstance() {
        return INSTANCE;
    }

    /**
     * Copies the picture at path, unchanged, as fileName into dir (null: the album folder). The
     * callback gets the saved file's path, or the failure, on the main thread.
     */
    public void saveOriginImage2File(final String path, final String dir, final String fileName, final Callback<String> callback) {
        new Thread(() -> {
            try {
                File target = new File(dir != null ? new File(dir) : albumDir(), fileName);
                File parent = target.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    int n;
                    // read returns -1 at the end, and only the n bytes read are written each pass.
                    // Both streams are closed before success is posted.
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
                main.post(() -> callback.onSuccess(target.getAbsolutePath()));
            } catch (IOException | RuntimeException e) {
                main.post(() -> callback.onException("save_fail", e.getMessage()));
            }
        }, "image-saver").start();
    }

    private static File albumDir() {
        Context context = Doraemon.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Used when getExternalFilesDir gives null, so a folder under internal storage is still
        // returned.
        return dir != null ? dir : new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
    }
}
