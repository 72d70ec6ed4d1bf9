package com.alibaba.android.oa.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.laiwang.idl.server.AttendanceServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttendanceListFragmentTest {
    private static final long DAY = 1700000000000L;

    @Before
    public void setUp() {
        AttendanceServer.getInstance().reset();
    }

    private AttendanceListFragment show(AttendanceListFragment.FragmentMode mode) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AttendanceListFragment fragment = new AttendanceListFragment();
        Bundle args = new Bundle();
        args.putLong("org_id", 1L);
        args.putLong("dept_id", 10L);
        args.putLong("date_time_millis", DAY);
        fragment.setArguments(args);
        fragment.setMode(mode);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void departmentModeListsTheSubDepartmentsOfTheDay() {
        AttendanceServer.getInstance().add(1L, 10L, DAY, new AttendanceServer.Row(11L, "Sales", false, 8));
        AttendanceServer.getInstance().add(1L, 10L, DAY, new AttendanceServer.Row(12L, "R&D", false, 5));
        AttendanceServer.getInstance().add(1L, 10L, DAY, new AttendanceServer.Row(99L, "Alice", true, 1));
        AttendanceListFragment fragment = show(AttendanceListFragment.FragmentMode.DEPT_MODE);
        assertEquals(2, fragment.items.size());
        assertEquals("Sales", fragment.items.get(0).name);
        assertEquals(View.VISIBLE, fragment.listView.getVisibility());
        assertFalse(fragment.hasMore);
    }

    @Test
    public void aFullPageOfMembersKeepsPagingOn() {
        for (int i = 0; i < 20; i++) {
            AttendanceServer.getInstance().add(1L, 10L, DAY, new AttendanceServer.Row(i, "User " + i, true, 1));
        }
        AttendanceListFragment fragment = show(AttendanceListFragment.FragmentMode.SUB_DEPT_MODE);
        assertEquals(20, fragment.items.size());
        assertTrue(fragment.hasMore);
        assertEquals(20, fragment.offset);
    }
}
