package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteException;

/**
 * The device module's local stores: the recordings table and the record folders. init opens
 * them; -1 when they cannot be opened.
 */
public class CacheDAO {
    private static final CacheDAO INSTANCE = new CacheDAO();

    public static CacheDAO getInstance() {
        return INSTANCE;
    }

    public int init(Context context) {
        if (context == null) {
            return -1;
        }
        try {
            DingerEntryManager.getInstance().db();
        } catch (SQLiteException e) {
            return -1;
        }
        return StorageDirectories.getInstance().initRecordPath(context);
    }
}
