package unnamed;

import android.content.Context;

import com.alibaba.android.mozisdk.utils.DDCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves virtual background images: a picked image (named by its key under the app's files) is
 * copied into the conference's background folder, and its saved path handed back.
 */
public final class VirtualBgHelper {
    private VirtualBgHelper() {
    }

    /** The folder name of saved backgrounds, under the parent path. */
    public static String getDirPath() {
        return "virtual_bg";
    }

    public static String getParentPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static void saveImage(String dir, String parent, String imageKey, DDCallback<String> callback) {
        File source = new File(parent, imageKey);
        File targetDir = new File(parent, dir);
        File target = new File(targetDir, new File(imageKey).getName());
        if (!source.isFile() || (!targetDir.isDirectory() && !targetDir.mkdirs())) {
            callback.onFail(ConfError.create("402", "no image " + imageKey));
            return;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            callback.onFail(ConfError.create("402", "save failed: " + e.getMessage()));
            return;
        }
        callback.onSuccess(target.getAbsolutePath());
    }
}
