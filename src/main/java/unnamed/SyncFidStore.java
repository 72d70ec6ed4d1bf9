package unnamed;

/**
 * The newest fid synced from each device, kept across runs; 0 when none was synced.
 */
public class SyncFidStore {
    private static final SyncFidStore INSTANCE = new SyncFidStore();

    public static SyncFidStore getInstance() {
        return INSTANCE;
    }

    public long getLastSyncFid(long deviceId) {
        return DingerPrefs.get().getLong("last_sync_fid_" + deviceId, 0);
    }

    public void setLastSyncFid(long deviceId, long fid) {
        DingerPrefs.get().edit().putLong("last_sync_fid_" + deviceId, fid).apply();
    }

    public void remove(long deviceId) {
        DingerPrefs.get().edit().remove("last_sync_fid_" + deviceId).apply();
    }
}
