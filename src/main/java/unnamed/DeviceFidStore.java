package unnamed;

/**
 * The newest fid synced from each device (the same record SyncFidStore keeps).
 */
public class DeviceFidStore {
    private static final DeviceFidStore INSTANCE = new DeviceFidStore();

    public static DeviceFidStore getInstance() {
        return INSTANCE;
    }

    public long getFid(long deviceId) {
        return SyncFidStore.getInstance().getLastSyncFid(deviceId);
    }
}
