/*
 * Keeps recorder entries in a local SQLite table, one row per (fid, deviceId) pair, and every read
 * and write opens the database through db(). toValues and fromCursor map DingerEntryObject's
 * public fields to the columns in DingerTableEntry.COLUMNS by reflection, and query turns a
 * selection into a list of objects. save looks the pair up, then updates the row or inserts a new
 * one; the insert and saveEntry methods all build on it.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.alibaba.dingtalk.dingerimpl.db.DingerTableEntry;
import com.alibaba.dingtalk.dingerinterface.DingerCallback;
import com.alibaba.doraemon.Doraemon;
import com.dingtalk.dtiot_file.models.FileDTO;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;


/**
 * Reads and writes the local table of recorder recordings. Calls run on the caller's thread and
 * answer before they return.
 */
public class DingerEntryManager {
    private static final String TAG = "DingerEntryManager";
    private static final DingerEntryManager INSTANCE = new DingerEntryManager();

    /**
     * Made on the first db() call and reused after that; only db() touches it, and only under the
     * instance lock.
     */
    private SQLiteOpenHelper helper;

    public static DingerEntryManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two threads cannot both see a null helper and each make one. The
     * returned database is used outside the lock.
     */
    synchronized SQLiteDatabase db() {
        if (helper == null) {
            Context context = Doraemon.getContext();
            helper = new SQLiteOpenHelper(context, "dinger_entry.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL(DingerTableEntry.createSql());
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** The non-null fields of the object as column values. */
    private static ContentValues toValues(DingerEntryObject object) {
        // Walks COLUMNS by name. A String is put as it is and any Number is widened to long, so an
        // Integer 3 becomes 3L. A null or other value leaves the column out, so these values never
        // write NULL.
        ContentValues values = new ContentValues();
        for (String[] column : DingerTableEntry.COLUMNS) {
            Object value = read(object, column[0]);
            if (value instanceof String) {
                values.put(column[0], (String) value);
            } else if (value instanceof Number) {
                values.put(column[0], ((Number) value).longValue());
            }
        }
        return values;
    }

    private static Object read(DingerEntryObject object, String name) {
        try {
            // getField sees only public fields. A column with no matching field raises
            // NoSuchFieldException and yields null, so the column is dropped.
            return DingerEntryObject.class.getField(name).get(object);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static DingerEntryObject fromCursor(Cursor cursor) {
        DingerEntryObject object = new DingerEntryObject();
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks a
            // column, and nothing here catches it.
            object._id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            for (String[] column : DingerTableEntry.COLUMNS) {
                int index = cursor.getColumnIndexOrThrow(column[0]);
                Field field = DingerEntryObject.class.getField(column[0]);
                // The field's declared type picks the getter. Only String fields keep a NULL
                // column as null; Integer fields use getInt, and every other type uses getLong.
                if (field.getType() == String.class) {
                    field.set(object, cursor.isNull(index) ? null : cursor.getString(index));
                } else if (field.getType() == Integer.class) {
                    field.set(object, cursor.getInt(index));
                } else {
                    field.set(object, cursor.getLong(index));
                }
            }
        } catch (ReflectiveOperationException e) {
            // A reflection failure stops the loop at that column, so the object keeps only the
            // fields set before it.
            NotifyLogger.log(TAG, "[fromCursor] " + e);
        }
        return object;
    }

    private List<DingerEntryObject> query(String selection, String[] args, String orderBy, String limit) {
        List<DingerEntryObject> list = new ArrayList<>();
        try (Cursor cursor = db().query(DingerTableEntry.TABLE_NAME, null, selection, args, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        }
        return list;
    }

    private DingerEntryObject queryOne(long fid, long deviceId) {
        // With limit "1" and no ordering, a pair that matches several rows gives one of them in no
        // set order.
        List<DingerEntryObject> list = query("fid=? AND deviceId=?",
                new String[]{String.valueOf(fid), String.valueOf(deviceId)}, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    private static long value(Long value) {
        // A missing fid or deviceId is looked up as 0.
        return value == null ? 0 : value;
    }

    /** Inserts the entry, or updates its non-null fields when (deviceId, fid) is there; answers the row id. */
    public void insertOrUpdate(DingerEntryObject object, Callback<Integer> callback) {
        // Any RuntimeException from the lookup, update or insert, such as an SQLiteException, goes
        // to onException with code "2". The message is the text "null" when the exception has
        // none. The row id is cast to int for onSuccess.
        try {
            long id = save(object);
            if (callback != null) {
                callback.onSuccess((int) id);
            }
        } catch (RuntimeException e) {
            NotifyLogger.log(TAG, "[insertOrUpdate] " + e);
            if (callback != null) {
                callback.onException("2", String.valueOf(e.getMessage()));
            }
        }
    }

    /** Like insertOrUpdate; the entry carries its minutes fields. */
    public void insertWithMinutes(DingerEntryObject object, Callback<Integer> callback) {
        insertOrUpdate(object, callback);
    }

    private long save(DingerEntryObject object) {
        DingerEntryObject existing = queryOne(value(object.fid), value(object.deviceId));
        // On a match, the row keeps its _id, which is what this returns. Only the object's
        // non-null fields are written, because toValues drops nulls and update drops the key
        // columns.
        if (existing != null) {
            update(value(object.fid), value(object.deviceId), object);
            return value(existing._id);
        }
        // insertOrThrow returns the new row id and throws SQLException on failure, instead of
        // returning -1.
        return db().insertOrThrow(DingerTableEntry.TABLE_NAME, null, toValues(object));
    }

    public void saveEntry(DingerEntryObject object) {
        save(object);
    }

    public void saveEntry(long fid, long deviceId, DingerEntryObject object) {
        // Writes the key into the caller's object before saving, so the object keeps these values
        // afterwards.
        object.fid = fid;
        object.deviceId = deviceId;
        save(object);
    }

    /** Writes the non-null fields of update to the row (deviceId, fid); answers the rows changed. */
    public int update(long fid, long deviceId, DingerEntryObject update) {
        ContentValues values = toValues(update);
        // Removing the key columns means an update never moves a row to another (fid, deviceId).
        values.remove("fid");
        values.remove("deviceId");
        // With nothing left to write, the database is not touched; SQLiteDatabase.update rejects
        // empty values with IllegalArgumentException.
        if (values.size() == 0) {
            return 0;
        }
        return db().update(DingerTableEntry.TABLE_NAME, values, "fid=? AND deviceId=?",
                new String[]{String.valueOf(fid), String.valueOf(deviceId)});
    }

    public int updateEntry(long fid, long deviceId, DingerEntryObject update) {
        return update(fid, deviceId, update);
    }

    public void updateEntry(long fid, long deviceId, DingerEntryObject update, Callback<Integer> callback) {
        // Unlike insertOrUpdate, this does not catch database errors. The callback gets the number
        // of rows changed, which is 0 when none matched.
        int count = update(fid, deviceId, update);
        if (callback != null) {
            callback.onSuccess(count);
        }
    }

    public void updateFilePath(String fileId, String filePath) {
        ContentValues values = new ContentValues();
        values.put("filePath", filePath);
        // Matches on fileId rather than on the key, so every row with that fileId gets the path.
        db().update(DingerTableEntry.TABLE_NAME, values, "fileId=?", new String[]{fileId});
    }

    public void clearFilePath(long fid, long deviceId) {
        ContentValues values = new ContentValues();
        // isFileSynced and the hasAudioFile filter of queryFileList both treat NULL as no file.
        values.putNull("filePath");
        db().update(DingerTableEntry.TABLE_NAME, values, "fid=? AND deviceId=?",
                new String[]{String.valueOf(fid), String.valueOf(deviceId)});
    }

    public void delete(long fid, long deviceId) {
        db().delete(DingerTableEntry.TABLE_NAME, "fid=? AND deviceId=?",
                new String[]{String.valueOf(fid), String.valueOf(deviceId)});
    }

    public void deleteByDeviceId(long deviceId) {
        db().delete(DingerTableEntry.TABLE_NAME, "deviceId=?", new String[]{String.valueOf(deviceId)});
    }

    /** The device was unbound: its rows stay, marked as belonging to an unbound device. */
    public void markDeviceUnbind(long deviceId) {
        ContentValues values = new ContentValues();
        // The value 1 is what the isUnbindFiles filter of queryFileList matches.
        values.put("belongingDeviceUnbind", 1);
        db().update(DingerTableEntry.TABLE_NAME, values, "deviceId=?", new String[]{String.valueOf(deviceId)});
    }

    /** 1 when the recording with this fid is encrypted, 0 when not, -1 when there is no such row. */
    public int getEncryptStatus(long fid) {
        // Matches on fid alone, across all devices, and reads the first row found.
        List<DingerEntryObject> list = query("fid=?", new String[]{String.valueOf(fid)}, null, "1");
        return list.isEmpty() ? -1 : list.get(0).isEncrypt;
    }

    /** Whether the recording with this fid has a local file. */
    public boolean isFileSynced(long fid) {
        List<DingerEntryObject> list = query("fid=?", new String[]{String.valueOf(fid)}, null, "1");
        // True only when a row exists, its path is non-empty, and the file is on disk now. A row
        // whose file was deleted gives false.
        return !list.isEmpty() && !TextUtils.isEmpty(list.get(0).filePath) && new File(list.get(0).filePath).exists();
    }

    public String getFilePathByFidAndDeviceId(long fid, Long deviceId) {
        DingerEntryObject object = queryOne(fid, value(deviceId));
        return object == null ? null : object.filePath;
    }

    public void queryByFid(long fid, long deviceId, DingerCallback<DingerEntryObject> callback) {
        // The callback gets null when no row has the pair; queryById works the same way.
        callback.callback(queryOne(fid, deviceId));
    }

    public void queryById(long fid, long deviceId, DingerCallback<DingerEntryObject> callback) {
        callback.callback(queryOne(fid, deviceId));
    }

    public void queryByMinutesId(String minutesId, DingerCallback<DingerEntryObject> callback) {
        // String.valueOf turns a null minutesId into the text "null", which is then matched as a
        // value.
        List<DingerEntryObject> list = query("minutesId=?", new String[]{String.valueOf(minutesId)}, null, "1");
        callback.callback(list.isEmpty() ? null : list.get(0));
    }

    /** Runs a count query; answers -1 when it fails. */
    public void queryCount(String sql, DingerCallback<Integer> callback) {
        // Reads the first column of the first row as an int. The count stays -1 when the query
        // returns no row or throws a RuntimeException, which is logged.
        int count = -1;
        try (Cursor cursor = db().rawQuery(sql, null)) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (RuntimeException e) {
            NotifyLogger.log(TAG, "[queryCount] " + e);
        }
        callback.callback(count);
    }

    /**
     * One page of a device's recordings, newest first, with fid below cursor (no bound when
     * cursor is 0 or less). isRecycle keeps only those in the recycle bin, otherwise those out of
     * it; a positive groupId keeps that group; isUnbindFiles keeps those of unbound devices;
     * hasAudioFile keeps those with a local file. cursorCallback gets the cursor of the next page,
     * or 0 when this page is the last.
     */
    public void queryFileList(long deviceId, int cursor, int pageSize, boolean isRecycle, long groupId,
                              boolean isUnbindFiles, boolean hasAudioFile,
                              DingerCallback<List<DingerEntryObject>> listCallback,
                              DingerCallback<Integer> cursorCallback) {
        StringBuilder selection = new StringBuilder("deviceId=?");
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(deviceId));
        if (cursor > 0) {
            selection.append(" AND fid<?");
            args.add(String.valueOf(cursor));
        }
        // With isRecycle true, rows whose isInRecycleBin is 0 are kept; with false, rows where it
        // is NULL or any other value are kept.
        selection.append(isRecycle ? " AND isInRecycleBin=0" : " AND (isInRecycleBin IS NULL OR isInRecycleBin<>0)");
        if (groupId > 0) {
            selection.append(" AND groupId=?");
            args.add(String.valueOf(groupId));
        }
        if (isUnbindFiles) {
            selection.append(" AND belongingDeviceUnbind=1");
        }
        if (hasAudioFile) {
            selection.append(" AND filePath IS NOT NULL AND filePath<>''");
        }
        List<DingerEntryObject> list = query(selection.toString(), args.toArray(new String[0]), "fid DESC",
                String.valueOf(Math.max(pageSize, 1)));
        // A full page hands on its last, smallest fid, cast to int. For example, pageSize 20 with
        // fids 100 down to 81 gives 81, and the next call reads fid 80 and below. A short or empty
        // page gives 0.
        int next = list.size() >= pageSize && !list.isEmpty() ? (int) value(list.get(list.size() - 1).fid) : 0;
        // The next cursor is sent before the list, and either callback may be null.
        if (cursorCallback != null) {
            cursorCallback.callback(next);
        }
        if (listCallback != null) {
            listCallback.callback(list);
        }
    }

    /** The entry a cloud file stands for; its fid comes from the file's "fid" attribute. */
    public DingerEntryObject fromFileDTO(FileDTO fileDTO) {
        if (fileDTO == null) {
            return null;
        }
        DingerEntryObject object = new DingerEntryObject();
        // Without attributes, fid is 0.
        object.fid = fileDTO.attributes != null ? NumberParser.parseLong(fileDTO.attributes.get("fid")) : 0L;
        object.deviceId = fileDTO.deviceId;
        object.accountId = fileDTO.accountId;
        object.accountType = fileDTO.accountType;
        object.fileId = fileDTO.fileId;
        object.fileName = fileDTO.fileName;
        object.groupId = fileDTO.groupId;
        object.dentryUuid = fileDTO.dentryUuid;
        // Integer division by 1000, as for createTime below, turns 5999 into 5; a null value stays
        // null.
        object.duration = fileDTO.duration != null ? (int) (fileDTO.duration / 1000) : null;
        object.createTime = fileDTO.createTime != null ? fileDTO.createTime / 1000 : null;
        if (fileDTO.minutes != null) {
            object.minutesId = fileDTO.minutes.minutesId;
            object.mobileMinutesUrl = fileDTO.minutes.mobileMinutesUrl;
            object.minutesStatus = fileDTO.minutes.state;
        }
        // The whole DTO is stored as Gson JSON text.
        object.fileDTO = new Gson().toJson(fileDTO);
        return object;
    }

    public DingerEntryObject createEntryFromFileDTO(FileDTO fileDTO) {
        return fromFileDTO(fileDTO);
    }
}
