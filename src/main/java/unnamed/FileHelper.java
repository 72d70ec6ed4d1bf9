package unnamed;

import android.text.TextUtils;

import java.io.File;

/**
 * File checks on paths.
 */
public class FileHelper {
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean delete(String path) {
        return !TextUtils.isEmpty(path) && new File(path).delete();
    }
}
