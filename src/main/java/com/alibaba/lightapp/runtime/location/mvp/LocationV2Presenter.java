package com.alibaba.lightapp.runtime.location.mvp;

import android.text.TextUtils;
import android.widget.ListView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AttendanceInfo;
import unnamed.ImLogger;

/** Presenter of the location picker: the attendance flow and the list panel's scroll state. */
public class LocationV2Presenter implements LocationV2Contract.Presenter {
    private final LocationV2Contract.View view;
    private boolean fromAttendance;

    public LocationV2Presenter(LocationV2Contract.View view) {
        this.view = view;
    }

    @Override
    public boolean isFromAttendance() {
        return fromAttendance;
    }

    /** In the attendance flow the extension (JSON) carries the check-in place; the view shows it. */
    @Override
    public void initBizExtension(String locationFrom, String extension) {
        fromAttendance = TextUtils.equals(locationFrom, "location_from_attendance");
        if (!fromAttendance || TextUtils.isEmpty(extension)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(extension);
            AttendanceInfo info = new AttendanceInfo();
            info.address = json.optString("address", null);
            info.range = json.optInt("range", 0);
            view.refreshAttendView(info);
        } catch (JSONException e) {
            ImLogger.info("lightapp", "LocationV2Presenter", "bad extension: " + e.getMessage());
        }
    }

    /** Whether the list holds more rows further down. */
    @Override
    public boolean canListViewScroll(ListView listView) {
        return listView != null && listView.canScrollVertically(1);
    }

    @Override
    public boolean isListViewAtTheTop(ListView listView) {
        return listView == null || !listView.canScrollVertically(-1);
    }
}
