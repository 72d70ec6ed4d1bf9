/*
 * Builds the CREATE TABLE statement for recordings from a column list, adding an autoincrement _id
 * in front and a unique (deviceId, fid) pair at the end.
 */
package com.alibaba.dingtalk.dingerimpl.db;

/**
 * The local table of recorder recordings: one row per (deviceId, fid).
 */
public class DingerTableEntry {
    public static final String TABLE_NAME = "dinger_entry";

    /** Column name and SQLite type, in the order of DingerEntryObject's fields. */
    public static final String[][] COLUMNS = {
            {"fid", "INTEGER"}, {"deviceId", "INTEGER"}, {"accountId", "TEXT"}, {"accountType", "INTEGER"},
            {"fileId", "TEXT"}, {"fileName", "TEXT"}, {"filePath", "TEXT"}, {"fileSize", "INTEGER"},
            {"duration", "INTEGER"}, {"createTime", "INTEGER"}, {"isEncrypt", "INTEGER"}, {"md5", "TEXT"},
            {"doaPath", "TEXT"}, {"remarkPath", "TEXT"}, {"fileStatus", "INTEGER"}, {"updateStatusTime", "INTEGER"},
            {"minutesStatus", "INTEGER"}, {"minutesId", "TEXT"}, {"mobileMinutesUrl", "TEXT"}, {"fileDTO", "TEXT"},
            {"groupId", "INTEGER"}, {"dentryUuid", "TEXT"}, {"spaceId", "TEXT"}, {"needRedDot", "INTEGER"},
            {"isInRecycleBin", "INTEGER"}, {"belongingDeviceUnbind", "INTEGER"}, {"isClippedFile", "INTEGER"},
            {"isMergedFile", "INTEGER"}
    };

    public static String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Yields, e.g., "CREATE TABLE IF NOT EXISTS dinger_entry (_id INTEGER PRIMARY KEY
     * AUTOINCREMENT, fid INTEGER, ..., isMergedFile INTEGER, UNIQUE(deviceId, fid))". Because of
     * IF NOT EXISTS an existing table is left as it was, so a column added to COLUMNS reaches only
     * newly created tables.
     */
    public static String createSql() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String[] column : COLUMNS) {
            sb.append(", ").append(column[0]).append(' ').append(column[1]);
        }
        // SQLite rejects a second row with the same deviceId and fid unless the insert names
        // another conflict rule.
        return sb.append(", UNIQUE(deviceId, fid))").toString();
    }
}
