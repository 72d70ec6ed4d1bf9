/*
 * Checks the live rename page: it shows the title from its extra and sends the edited title for
 * the cid and liveUuid pair to LiveServer when menu item 2 is chosen. It closes on success and
 * stays open with a toast of the error code and reason on failure. When cid is null it closes
 * during setup.
 */
package com.alibaba.android.dingtalk.live.ui.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.laiwang.idl.server.LiveServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveRenameActivityTest {

    private LiveRenameActivity open(String cid, String uuid) {
        Intent intent = new Intent().putExtra("cid", cid).putExtra("liveUuid", uuid)
                .putExtra("intent_extra_live_title", "Old title");
        // The intent goes straight to the activity builder, so no launcher route is involved in
        // these tests.
        return Robolectric.buildActivity(LiveRenameActivity.class, intent).setup().get();
    }

    @Test
    public void renameSavesTheNewTitleAndCloses() {
        LiveServer.getInstance().addRecord("c1", "u1", "Old title");
        LiveRenameActivity activity = open("c1", "u1");
        assertEquals("Old title", activity.titleEditText.getText().toString());
        activity.titleEditText.setText("New title");
        // Selecting the item with id 2 saves. Idling the main looper lets the outcome land before
        // the server title and finishing are checked.
        activity.onOptionsItemSelected(new RoboMenuItem(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("New title", LiveServer.getInstance().title("c1", "u1"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownRecordKeepsThePageOpenWithTheError() {
        LiveRenameActivity activity = open("c2", "missing");
        activity.titleEditText.setText("New title");
        activity.onOptionsItemSelected(new RoboMenuItem(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // The toast joins the code and reason in exactly this shape, so any change to that format
        // fails here.
        assertEquals("code=404; reason = live record not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageWithoutLiveIdsCloses() {
        // A null cid finishes the page during setup even though a liveUuid is given.
        assertTrue(open(null, "u1").isFinishing());
    }
}
