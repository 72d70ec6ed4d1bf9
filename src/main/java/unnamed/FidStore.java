package unnamed;

/**
 * The newest fid known for each device (see SyncFidStore).
 */
public class FidStore {
    private static final FidStore INSTANCE = new FidStore();

    public static FidStore getInstance() {
        return INSTANCE;
    }

    public long getCurrentFid(int deviceId) {
        return SyncFidStore.getInstance().getLastSyncFid(deviceId);
    }

    public void setCurrentFid(int deviceId, long fid) {
        SyncFidStore.getInstance().setLastSyncFid(deviceId, fid);
    }
}
