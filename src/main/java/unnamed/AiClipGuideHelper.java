package unnamed;

/**
 * Small records of the recorder module kept across runs: the group a recording was started in,
 * the last synced fid reported by the server, whether the clip guide was shown.
 */
public class AiClipGuideHelper {
    public static void saveGroupId(long fid, String groupId) {
        DingerPrefs.get().edit().putString("group_id_" + fid, groupId).apply();
    }

    public static String getGroupId(long fid) {
        return DingerPrefs.get().getString("group_id_" + fid, null);
    }

    public static void saveLastSyncFid(long deviceId, long fid) {
        SyncFidStore.getInstance().setLastSyncFid(deviceId, fid);
    }
}
