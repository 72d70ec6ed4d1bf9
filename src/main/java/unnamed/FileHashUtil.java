package unnamed;

import java.io.File;

/**
 * Hash of a file's content (MD5, hex).
 */
public class FileHashUtil {
    public static String computeHash(File file) {
        return Md5Utils.fileMd5(file);
    }
}
