// Stands in for the attendance RPC server: an in-process store of each department's day records (sub-departments and members).
package com.laiwang.idl.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AttendanceServer {
    private static final AttendanceServer INSTANCE = new AttendanceServer();

    /** One row: a sub-department or a member, with its attendance count for the day. */
    public static final class Row {
        public final long id;
        public final String name;
        public final boolean user;
        public final int count;

        public Row(long id, String name, boolean user, int count) {
            this.id = id;
            this.name = name;
            this.user = user;
            this.count = count;
        }
    }

    private final Map<String, List<Row>> rows = new HashMap<>();

    public static AttendanceServer getInstance() {
        return INSTANCE;
    }

    private static String key(long orgId, long deptId, long day) {
        return orgId + "/" + deptId + "/" + day;
    }

    public synchronized void reset() {
        rows.clear();
    }

    public synchronized void add(long orgId, long deptId, long day, Row row) {
        String k = key(orgId, deptId, day);
        if (!rows.containsKey(k)) {
            rows.put(k, new ArrayList<Row>());
        }
        rows.get(k).add(row);
    }

    /** A page of the department's rows of the given kind (members or sub-departments). */
    public synchronized List<Row> page(long orgId, long deptId, long day, boolean users, int offset, int size) {
        List<Row> all = new ArrayList<>();
        List<Row> stored = rows.get(key(orgId, deptId, day));
        if (stored != null) {
            for (Row row : stored) {
                if (row.user == users) {
                    all.add(row);
                }
            }
        }
        if (offset >= all.size()) {
            return unnamed.DevLogManager.getInstance().logAnswer("/r/AttendanceServer/page", new ArrayList<>(), orgId, deptId, day, users, offset, size);
        }
        return unnamed.DevLogManager.getInstance().logAnswer("/r/AttendanceServer/page", new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + size))), orgId, deptId, day, users, offset, size);
    }
}
