package unnamed;

import java.io.File;

/**
 * Notes in the log which files a feature sends out.
 */
public final class TrackerUtils {
    private TrackerUtils() {
    }

    /** Logs path (its size, whether it exists) under module / biz; upload marks an outgoing file. */
    public static void trackFile(String path, String module, String biz, boolean upload) {
        File file = path == null ? null : new File(path);
        Logger2.logInfo("TrackerUtils", module + "/" + biz + (upload ? " upload " : " file ") + path
                + " exists=" + (file != null && file.exists()) + " size=" + (file == null ? 0 : file.length()));
    }
}
