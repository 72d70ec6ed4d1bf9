package unnamed;

/**
 * Whether a path names an existing file.
 */
public class FileChecker {
    public static boolean exists(String path) {
        return FileHelper.exists(path);
    }
}
