package com.alibaba.android.dingtalkbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.SQLiteStatement;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.AppContextHolder;

/**
 * The app's SQLite databases, by name. A table of an entry class is made the first time it is used.
 */
public class DBManager {
    private static final DBManager INSTANCE = new DBManager();

    private final Map<String, SQLiteDatabase> databases = new HashMap<>();
    private final Set<String> tables = new HashSet<>();

    public static DBManager getInstance() {
        return INSTANCE;
    }

    private synchronized SQLiteDatabase open(String dbName) {
        SQLiteDatabase db = databases.get(dbName);
        if (db == null || !db.isOpen()) {
            db = AppContextHolder.getInstance().getContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
            databases.put(dbName, db);
            // A database opened anew may lack the tables made in the one before.
            tables.removeIf(key -> key.startsWith(dbName + "/"));
        }
        return db;
    }

    private synchronized SQLiteDatabase table(String dbName, Class<?> entryClass, String table) {
        SQLiteDatabase db = open(dbName);
        if (tables.add(dbName + "/" + table)) {
            db.execSQL(DatabaseUtils.getCreateStatement(entryClass, table));
        }
        return db;
    }

    /** Runs task in one transaction of the database; an exception rolls it back. */
    public void execInTransaction(String dbName, Runnable task, Object listener) {
        SQLiteDatabase db = open(dbName);
        db.beginTransaction();
        try {
            task.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public int delete(String dbName, Class<?> entryClass, String table, String where, String[] args) {
        return table(dbName, entryClass, table).delete(table, where, args);
    }

    public int update(String dbName, Class<?> entryClass, String table, ContentValues values, String where, String[] args) {
        return table(dbName, entryClass, table).update(table, values, where, args);
    }

    /** A statement on the entry's table; a "REPLACE INTO table" statement makes the table first. */
    public SQLiteStatement compileStatement(String dbName, Class<?> entryClass, String sql) {
        SQLiteDatabase db = open(dbName);
        if (sql.startsWith("REPLACE INTO ")) {
            String rest = sql.substring("REPLACE INTO ".length());
            db = table(dbName, entryClass, rest.substring(0, rest.indexOf(' ')));
        }
        return new SQLiteStatement(db.compileStatement(sql));
    }
}
