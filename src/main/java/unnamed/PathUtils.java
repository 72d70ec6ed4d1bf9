package unnamed;

import java.io.File;

/**
 * A path is valid when it names an existing file inside the device module's folders.
 */
public class PathUtils {
    public static boolean isValidPath(String path) {
        String base = StorageDirectories.getInstance().getBasePath();
        return FileHelper.exists(path) && base != null && new File(path).getAbsolutePath().startsWith(base);
    }
}
