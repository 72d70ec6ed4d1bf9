/*
 * Answers attendance queries for a department on a day by fetching a page of AttendanceServer rows
 * and turning each one into an AttendanceNode. Both public methods share reply and pass the same
 * offset and size. The sub-department query passes false and the member query passes true. The
 * page is fetched and converted on the calling thread, and only the listener call is posted to the
 * main looper.
 */
package com.alibaba.android.oa.rpc.impl;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.laiwang.idl.server.AttendanceServer;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttendanceNode;

/** Attendance requests; replies arrive on the main thread. */
public class CalendarServiceImpl {
    private static final CalendarServiceImpl INSTANCE = new CalendarServiceImpl();
    /**
     * Bound to the main looper, so the listener always runs on the UI thread, whichever thread
     * made the call.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public static CalendarServiceImpl getInstance() {
        return INSTANCE;
    }

    /** The sub-departments of a department on a day, a page at a time. */
    public void getNodesFromDirectDeptOneDay(long orgId, long deptId, long dateTimeMillis, String appId, String subAppId,
                                             int attendanceType, int offset, int size,
                                             ApiEventListener<List<AttendanceNode>> listener) {
        reply(AttendanceServer.getInstance().page(orgId, deptId, dateTimeMillis, false, offset, size), listener);
    }

    /** The members of a department on a day, a page at a time. */
    public void getUserNodesFromCurDeptOneDay(long orgId, long deptId, long dateTimeMillis, String appId, String subAppId,
                                              int attendanceType, int offset, int size, boolean withDetail,
                                              ApiEventListener<List<AttendanceNode>> listener) {
        reply(AttendanceServer.getInstance().page(orgId, deptId, dateTimeMillis, true, offset, size), listener);
    }

    private void reply(List<AttendanceServer.Row> rows, final ApiEventListener<List<AttendanceNode>> listener) {
        // Filled completely before the post, so the listener gets the whole page; an empty page
        // gives an empty list, not null.
        final List<AttendanceNode> nodes = new ArrayList<>();
        for (AttendanceServer.Row row : rows) {
            AttendanceNode node = new AttendanceNode();
            node.id = row.id;
            node.name = row.name;
            node.isUser = row.user;
            node.count = row.count;
            nodes.add(node);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataReceived(nodes);
            }
        });
    }
}
