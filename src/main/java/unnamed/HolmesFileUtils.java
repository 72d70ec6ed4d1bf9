package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Marker files of the diagnostics (Holmes) log uploads, under files/holmes.
 */
public class HolmesFileUtils {

    public static File getFile(Context context, String name) {
        File dir = new File(context.getFilesDir(), "holmes");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    /** An upload was asked for and has not been done yet. */
    public static boolean hasPendingUpload(Context context, File marker) {
        return marker != null && marker.exists();
    }

    /** The marker is older than the given number of days. */
    public static boolean isExpired(File marker, int days) {
        return marker != null && marker.exists()
                && System.currentTimeMillis() - marker.lastModified() > days * 86_400_000L;
    }

    /** Ends a pending upload: true when one was pending (its marker is removed). */
    public static boolean checkPending(File marker) {
        return marker != null && marker.exists() && marker.delete();
    }
}
