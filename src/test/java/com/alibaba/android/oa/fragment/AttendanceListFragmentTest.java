/*
 * Checks that the attendance list page shows the sub-department rows that the in-memory attendance
 * server holds for an org, a department and a day, and that it pages on. The page is opened from
 * the launcher in the generic fragment host. Each test seeds the server's singleton, then calls
 * show(). show() starts the launcher, asks the host to open the fragment, builds the host screen
 * from the started intent and drains the main looper, so the load has run before the assertions
 * read the fragment's fields.
 */
package com.alibaba.android.oa.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.dingtalkbase.FragmentHostActivity;
import com.alibaba.android.rimet.LauncherActivity;
import com.laiwang.idl.server.AttendanceServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AttendanceListFragmentTest {
    /**
     * Fixed timestamp used both as the seeded rows' day and as the fragment's date_time_millis
     * argument; the two must be equal for the seeded rows to be found.
     */
    private static final long DAY = 1700000000000L;

    @Before
    public void setUp() {
        // The server is a singleton, so without this reset the rows of one test would add to the
        // next, e.g. 20 rows plus 3.
        AttendanceServer.getInstance().reset();
    }

    /** Shows the department's day from the launcher in the plain host page. */
    private AttendanceListFragment show() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putLong("org_id", 1L);
        args.putLong("dept_id", 10L);
        args.putLong("date_time_millis", DAY);
        // open() only fires an intent from the launcher; the next line picks that intent up and
        // builds the host screen from it, so this order is required.
        FragmentHostActivity.open(launcher, AttendanceListFragment.class, args);
        FragmentHostActivity page = Robolectric.buildActivity(FragmentHostActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Lets work posted to the main thread, such as the first page load, run before the
        // fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The host places the fragment in android.R.id.content, so that is where it is looked up.
        return (AttendanceListFragment) page.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void theHostPageListsTheSubDepartmentsOfTheDay() {
        AttendanceServer.getInstance().add(1L, 10L, DAY, new AttendanceServer.Row(11L, "Sales", false, 8));
        AttendanceServer.getInstance().add(1L, 10L, DAY, new AttendanceServer.Row(12L, "R&D", false, 5));
        // This row carries true in its flag and is not expected in the list: three rows go in, two
        // items come out.
        AttendanceServer.getInstance().add(1L, 10L, DAY, new AttendanceServer.Row(99L, "Alice", true, 1));
        AttendanceListFragment fragment = show();
        assertEquals(2, fragment.items.size());
        assertEquals("Sales", fragment.items.get(0).name);
        assertEquals(View.VISIBLE, fragment.listView.getVisibility());
        // Fewer rows than the 20 that make a full page means no further page is expected.
        assertFalse(fragment.hasMore);
    }

    @Test
    public void aFullPageKeepsPagingOn() {
        // Twenty rows fill the first page exactly, so the fragment expects more and its offset
        // moves to 20.
        for (int i = 0; i < 20; i++) {
            AttendanceServer.getInstance().add(1L, 10L, DAY, new AttendanceServer.Row(i, "Team " + i, false, 1));
        }
        AttendanceListFragment fragment = show();
        assertEquals(20, fragment.items.size());
        assertTrue(fragment.hasMore);
        assertEquals(20, fragment.offset);
    }

    @Test
    public void anEmptyNextPageHidesTheFooterSpinner() {
        for (int i = 0; i < 20; i++) {
            AttendanceServer.getInstance().add(1L, 10L, DAY, new AttendanceServer.Row(i, "Team " + i, false, 1));
        }
        AttendanceListFragment fragment = show();
        // The fling scrolls to the end, which should ask for the page at offset 20; the server has
        // nothing there, so the items stay at 20 and paging stops.
        fragment.listView.fling(20000);
        // Five seconds of looper time let the scroll and the follow-up load finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(20, fragment.items.size());
        assertFalse(fragment.hasMore);
        assertEquals(View.GONE, fragment.footerView.getVisibility());
    }
}
