package com.alibaba.android.dingtalkbase.db;

import com.alibaba.bee.SQLiteStatement;

/**
 * Base of the app's data sources: the database manager and the app's database.
 */
public abstract class AbsDataSource {
    protected DBManager mDBManager = DBManager.getInstance();

    public static String getDingTalkDatabaseNameV2() {
        return "dingtalk_v2.db";
    }

    public void closeSQLiteStatement(SQLiteStatement statement) {
        if (statement != null) {
            statement.close();
        }
    }
}
