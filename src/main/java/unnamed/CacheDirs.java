package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Cache folders on external storage (null when it is unavailable) and in the app's own storage.
 */
public final class CacheDirs {

    private CacheDirs() {
    }

    public static File externalDir(Context context, String folder) {
        File base = context.getExternalCacheDir();
        return base == null ? null : new File(base, folder);
    }

    public static File internalDir(Context context, String folder) {
        return new File(context.getCacheDir(), folder);
    }
}
