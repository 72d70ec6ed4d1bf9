/*
 * Splits the location picker into a view that shows attendance info and a presenter that decides
 * whether the attendance flow applies and reports the list's scroll state. The presenter pushes
 * attendance data to the view through refreshAttendView.
 */
package com.alibaba.lightapp.runtime.location.mvp;

import android.widget.ListView;

import unnamed.AttendanceInfo;

/** The location picker screen and its presenter. */
public interface LocationV2Contract {
    interface View {
        boolean isFromAttendance();

        void refreshAttendView(AttendanceInfo attend);
    }

    interface Presenter {
        boolean isFromAttendance();

        void initBizExtension(String locationFrom, String extension);

        boolean canListViewScroll(ListView listView);

        boolean isListViewAtTheTop(ListView listView);
    }
}
