// Stands in for the bee database library's (com.alibaba.bee) SQL helpers: statements built from an entry class's @DBColumn fields.
package com.alibaba.bee;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class DatabaseUtils {
    private DatabaseUtils() {
    }

    /** The entry class's columns in sortorder. */
    public static List<DBColumn> getColumns(Class<?> entryClass) {
        List<DBColumn> columns = new ArrayList<>();
        for (Field field : entryClass.getFields()) {
            DBColumn column = field.getAnnotation(DBColumn.class);
            if (column != null) {
                columns.add(column);
            }
        }
        Collections.sort(columns, new Comparator<DBColumn>() {
            @Override
            public int compare(DBColumn a, DBColumn b) {
                return Integer.compare(a.sortorder(), b.sortorder());
            }
        });
        return columns;
    }

    /** "REPLACE INTO table (c1,c2,...) VALUES (?,?,...)" over the entry's columns. */
    public static String getReplaceStatement(Class<?> entryClass, String table) {
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (DBColumn column : getColumns(entryClass)) {
            if (names.length() > 0) {
                names.append(',');
                marks.append(',');
            }
            names.append(column.name());
            marks.append('?');
        }
        return "REPLACE INTO " + table + " (" + names + ") VALUES (" + marks + ")";
    }

    /** "CREATE TABLE IF NOT EXISTS" for the entry's columns, unique over its uniqueIndex columns. */
    public static String getCreateStatement(Class<?> entryClass, String table) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
        StringBuilder unique = new StringBuilder();
        boolean first = true;
        for (Field field : entryClass.getFields()) {
            DBColumn column = field.getAnnotation(DBColumn.class);
            if (column == null) {
                continue;
            }
            if (!first) {
                sql.append(',');
            }
            first = false;
            Class<?> type = field.getType();
            sql.append(column.name()).append(type == String.class ? " TEXT" : " INTEGER");
            if (column.uniqueIndex()) {
                unique.append(unique.length() > 0 ? "," : "").append(column.name());
            }
        }
        if (unique.length() > 0) {
            sql.append(", UNIQUE(").append(unique).append(')');
        }
        return sql.append(')').toString();
    }
}
