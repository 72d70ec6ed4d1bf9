/*
 * Stores per-org text-roll tasks in a dedicated SQLite file that is opened lazily on first use.
 * saveAll replaces each given org's rows inside one transaction. query reads every row back into
 * entries by column position. The delete methods drop either one org's rows or all rows. The
 * contents column holds the task's text list as a JSON string.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.android.rimet.realm.operation.db.SessionOperationEntry;
import com.alibaba.android.rimet.realm.operation.model.OperationTaskDetailModel;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The session-text tasks, one row per task, in the app's database.
 */
public class SessionOperationDao {
    public static final String TABLE = "session_operation";

    public static class Helper extends SQLiteOpenHelper {
        public Helper() {
            // Version 1 with an empty onUpgrade: raising the version would leave the existing
            // table as it is.
            super(AppContextHolder.getInstance().getContext(), "session_operation.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // query reads the columns by index, so this column order must match the getters there.
            db.execSQL("CREATE TABLE " + TABLE + " (org_id INTEGER, task_id TEXT, priority INTEGER, "
                    + "start_time INTEGER, end_time INTEGER, interval_days INTEGER, contents TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private Helper helper;

    /**
     * Synchronized so that two threads cannot each create a helper. getWritableDatabase runs
     * onCreate on the first open.
     */
    private synchronized SQLiteDatabase db() {
        if (helper == null) {
            helper = new Helper();
        }
        return helper.getWritableDatabase();
    }

    public List<SessionOperationEntry> query() {
        List<SessionOperationEntry> entries = new ArrayList<>();
        // Try-with-resources closes the cursor even when a read throws.
        try (Cursor c = db().query(TABLE, null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                SessionOperationEntry e = new SessionOperationEntry();
                e.orgId = c.getLong(0);
                e.taskId = c.getString(1);
                e.priority = c.getInt(2);
                e.startTime = c.getLong(3);
                e.endTime = c.getLong(4);
                e.interval = c.getInt(5);
                e.contents = c.getString(6);
                entries.add(e);
            }
        }
        return entries;
    }

    /** Replaces the stored tasks of each org in the map with its list. */
    public void saveAll(Map<Long, List<OperationTaskDetailModel>> tasksByOrg) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (Map.Entry<Long, List<OperationTaskDetailModel>> org : tasksByOrg.entrySet()) {
                // Deleting before inserting makes a save replace an org's tasks. An org mapped to
                // an empty list ends up with no rows.
                db.delete(TABLE, "org_id = ?", new String[]{String.valueOf(org.getKey())});
                for (OperationTaskDetailModel task : org.getValue()) {
                    ContentValues v = new ContentValues();
                    v.put("org_id", org.getKey());
                    v.put("task_id", task.taskId);
                    v.put("priority", task.priority);
                    v.put("start_time", task.lifecycle.startTime);
                    v.put("end_time", task.lifecycle.endTime);
                    v.put("interval_days", task.taskContent.textRoll.interval);
                    v.put("contents", JSON.toJSONString(task.taskContent.textRoll.textList));
                    db.insert(TABLE, null, v);
                }
            }
            // Without this mark, endTransaction rolls back. An exception from any task, such as a
            // null lifecycle, then leaves every org's rows as they were.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteByOrgId(long orgId) {
        db().delete(TABLE, "org_id = ?", new String[]{String.valueOf(orgId)});
    }

    public void deleteAll() {
        db().delete(TABLE, null, null);
    }
}
