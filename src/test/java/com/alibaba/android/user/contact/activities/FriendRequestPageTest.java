/*
 * Checks the friend and group request page for uid 1: an empty list offers to request the contacts
 * permission, and a closed recommendation tip stays closed on later openings. Each open builds a
 * fresh activity and drains the main looper so loading finishes; the after-test hook signs out.
 */
package com.alibaba.android.user.contact.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.rimet.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FriendRequestPageTest {

    @After
    public void signOut() {
        UserContext.getInstance().setCurrentUid(0L);
    }

    private static FriendAndGroupRequestActivity open() {
        // Set before building, so the page loads for this user.
        UserContext.getInstance().setCurrentUid(1L);
        FriendAndGroupRequestActivity page = Robolectric.buildActivity(FriendAndGroupRequestActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** No request and no contacts permission: the empty view asks for the permission. */
    @Test
    public void withoutRequestsTheEmptyViewAsksForContacts() {
        FriendAndGroupRequestActivity page = open();
        assertEquals(0, page.adapter.getCount());
        assertEquals(View.VISIBLE, page.listEmptyView.getVisibility());

        // The last child is taken as the button; its tap should end in a permission request.
        page.listEmptyView.getChildAt(page.listEmptyView.getChildCount() - 1).performClick(); // its action button
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the request, so the test checks that READ_CONTACTS is in it.
        assertTrue(Arrays.asList(shadowOf(page).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_CONTACTS));
    }

    /** Closing the recommendation tip is kept: the page opened again shows no tip. */
    @Test
    public void aClosedRecommendTipStaysClosed() {
        FriendAndGroupRequestActivity page = open();
        int headers = page.listView.getHeaderViewsCount();
        // Closing asks for confirmation first; the positive button confirms it.
        page.tipsHeaderView.findViewById(R.id.notice_bar_close).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tip header is removed, leaving one header fewer.
        assertEquals(headers - 1, page.listView.getHeaderViewsCount());

        // A second page shows no tip, so the choice was stored beyond the first activity.
        assertNull(open().tipsHeaderView);
    }
}
