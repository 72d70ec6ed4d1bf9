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

    public static void setEfficiencyIslandIgnored(boolean ignored) {
        DingerPrefs.get().edit().putBoolean("efficiency_island_ignored", ignored).apply();
    }

    public static boolean isEfficiencyIslandIgnored() {
        return DingerPrefs.get().getBoolean("efficiency_island_ignored", false);
    }

    public static void saveShownName(long deviceId, String name) {
        DingerPrefs.get().edit().putString("shown_name_" + deviceId, name).apply();
    }

    /** Each device's cursor of the cloud file list, by device id. */
    public static java.util.HashMap<Integer, Long> getCursorMap() {
        java.util.HashMap<Integer, Long> map = new java.util.HashMap<>();
        for (java.util.Map.Entry<String, ?> entry : DingerPrefs.get().getAll().entrySet()) {
            if (entry.getKey().startsWith("cursor_") && entry.getValue() instanceof Long) {
                map.put(NumberParser.parseInt(entry.getKey().substring("cursor_".length())), (Long) entry.getValue());
            }
        }
        return map;
    }

    public static void putCursor(Integer deviceId, Long cursor) {
        DingerPrefs.get().edit().putLong("cursor_" + deviceId, cursor == null ? 0 : cursor).apply();
    }

    /** Each device's version of the cloud file list it last synced, by device id. */
    public static java.util.HashMap<Integer, String> getSyncFileVersionMap() {
        java.util.HashMap<Integer, String> map = new java.util.HashMap<>();
        for (java.util.Map.Entry<String, ?> entry : DingerPrefs.get().getAll().entrySet()) {
            if (entry.getKey().startsWith("sync_file_version_") && entry.getValue() instanceof String) {
                map.put(NumberParser.parseInt(entry.getKey().substring("sync_file_version_".length())), (String) entry.getValue());
            }
        }
        return map;
    }

    public static void putSyncFileVersion(Integer deviceId, String version) {
        DingerPrefs.get().edit().putString("sync_file_version_" + deviceId, version).apply();
    }

    public static boolean isGuideShown() {
        return DingerPrefs.get().getBoolean("ai_clip_guide_shown", false);
    }

    public static void markGuideShown() {
        DingerPrefs.get().edit().putBoolean("ai_clip_guide_shown", true).apply();
    }
}
