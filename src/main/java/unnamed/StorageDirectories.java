package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where recordings are kept: files/dinger/record for synced recordings and files/dinger/real for
 * the live stream.
 */
public class StorageDirectories {
    private static final StorageDirectories INSTANCE = new StorageDirectories();
    private volatile File basePath;

    public static StorageDirectories getInstance() {
        return INSTANCE;
    }

    /** Creates the folders; -1 when they cannot be made. */
    public int initRecordPath(Context context) {
        if (context == null) {
            return -1;
        }
        File base = new File(context.getFilesDir(), "dinger");
        if (!new File(base, "record").mkdirs() && !new File(base, "record").isDirectory()) {
            return -1;
        }
        if (!new File(base, "real").mkdirs() && !new File(base, "real").isDirectory()) {
            return -1;
        }
        basePath = base;
        return 0;
    }

    public String getBasePath() {
        return basePath == null ? null : basePath.getAbsolutePath();
    }

    public String getRecordPath(boolean record) {
        if (basePath == null) {
            return null;
        }
        return new File(basePath, record ? "record" : "real").getAbsolutePath();
    }

    public String getDirPath(boolean record) {
        return getRecordPath(record);
    }

    /** A scratch folder for the clip screen under the record (or stream) folder. */
    public String getWorkDir(boolean record) {
        String dir = getRecordPath(record);
        if (dir == null) {
            return null;
        }
        File work = new File(dir, "work");
        work.mkdirs();
        return work.getAbsolutePath();
    }
}
