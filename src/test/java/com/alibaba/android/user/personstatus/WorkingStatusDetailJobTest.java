/*
 * Robolectric tests for the working-status detail activity, backed by the status service from
 * ServiceLocator2. Each test first saves a custom status under key "k1" with one reply whose text
 * is "Back soon". It then opens the activity with an intent that carries either a brief or a URI
 * with query parameters. After acting on the activity, it reads the stored status back with load.
 * The @After hook removes the "ownness" entry from UniqueChannel's static CHANNELS map by
 * reflection, so a channel and its events from one test are not seen by the next.
 */
package com.alibaba.android.user.personstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.dingtalk.userbase.model.ownness.OwnnessBriefObject;
import com.alibaba.android.dingtalk.userbase.model.ownness.OwnnessObject;
import com.alibaba.android.dingtalk.userbase.model.ownness.OwnnessType;
import com.alibaba.android.user.idl.services.OwnnessIService;
import com.laiwang.idl.client.RequestHandler;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.lightapp.runtime.miniapp.channel.UniqueChannel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AutoReplyTextItem;
import unnamed.IdRes2;
import unnamed.ServiceLocator2;

@RunWith(RobolectricTestRunner.class)
public class WorkingStatusDetailJobTest {
    /**
     * A one-slot array that the anonymous handler in load can write into; load returns whatever is
     * left in it.
     */
    private final OwnnessObject[] found = new OwnnessObject[1];

    /**
     * Returns found[0] right after the call, so it depends on the service calling back before
     * getOwnnessDetail returns; a later callback would leave the previous value in place. A
     * failure stores null.
     */
    private OwnnessObject load(String key) {
        ServiceLocator2.getService(OwnnessIService.class).getOwnnessDetail(key, new RequestHandler<OwnnessObject>() {
            @Override
            public void onSuccess(OwnnessObject result) {
                found[0] = result;
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                found[0] = null;
            }
        });
        return found[0];
    }

    @After
    public void clearChannel() throws Exception {
        // getDeclaredField together with setAccessible reaches the field whatever its visibility,
        // and get(null) reads it because the field is static.
        Field channels = UniqueChannel.class.getDeclaredField("CHANNELS");
        channels.setAccessible(true);
        ((Map<?, ?>) channels.get(null)).remove("ownness");
    }

    /**
     * Builds a brief with the same key and custom type and passes it under the extra the activity
     * reads.
     */
    private WorkingStatusDetailActivity open(String text, String replyId) {
        OwnnessBriefObject brief = new OwnnessBriefObject();
        brief.uniqueKey = "k1";
        brief.showType = OwnnessType.TYPE_USER_CUSTOM;
        return open(text, replyId, new Intent().putExtra("intent_key_working_status", brief));
    }

    /**
     * Saves a status with the given text and one reply with the given id, ignoring both callbacks,
     * then creates, starts and resumes the activity so it loads that status.
     */
    private WorkingStatusDetailActivity open(String text, String replyId, Intent intent) {
        OwnnessObject status = new OwnnessObject();
        status.uniqueKey = "k1";
        status.showType = OwnnessType.TYPE_USER_CUSTOM;
        status.status = text;
        status.replyTextList = new ArrayList<>();
        AutoReplyTextItem reply = new AutoReplyTextItem();
        reply.textId = replyId;
        reply.text = "Back soon";
        status.replyTextList.add(reply);
        ServiceLocator2.getService(OwnnessIService.class).saveOwnness(status, new RequestHandler<OwnnessObject>() {
            @Override
            public void onSuccess(OwnnessObject result) {
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
            }
        });
        return Robolectric.buildActivity(WorkingStatusDetailActivity.class, intent).setup().get();
    }

    @Test
    public void editingTheStatusAndSavingStoresItOnTheServer() {
        // The five rows are laid out in the order given below, so row 1 is the reply that was
        // saved.
        WorkingStatusDetailActivity activity = open("In a meeting", "1");
        EditText edit = activity.findViewById(IdRes2.edit_text);
        assertEquals("In a meeting", edit.getText().toString());
        // rows: none, the server's reply, add, tips, end time
        assertEquals(5, activity.replyItems.size());

        edit.setText("On leave");
        // Selecting row 1 picks the saved reply. Idling afterwards runs the posted save before the
        // status is loaded.
        activity.selectReplyItem(1);
        activity.findViewById(IdRes2.btn_save).performClick();
        ShadowLooper.idleMainLooper();

        OwnnessObject saved = load("k1");
        assertEquals("On leave", saved.status);
        // Choosing a reply turns autoReply on and marks that stored reply as selected.
        assertTrue(saved.autoReply);
        assertTrue(saved.replyTextList.get(0).selected);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCustomStatusWithoutTextIsNotSaved() {
        WorkingStatusDetailActivity activity = open("In a meeting", "1");
        ((EditText) activity.findViewById(IdRes2.edit_text)).setText("");
        activity.findViewById(IdRes2.btn_save).performClick();

        assertEquals("In a meeting", load("k1").status);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deletingTheChosenReplyMovesTheChoiceToNone() {
        // The reply id "7" is different from the one in the other tests, but the reply is still
        // row 1.
        WorkingStatusDetailActivity activity = open("In a meeting", "7");
        activity.selectReplyItem(1);
        activity.showReplyItemMenu(activity.replyItems.get(1));
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position and id 1 in the row menu delete the reply. After that the store holds no
        // replies and row 0, "none", takes the selection.
        menu.performItemClick(null, 1, 1);

        assertEquals(0, load("k1").replyTextList.size());
        assertTrue(activity.replyItems.get(0).isNone());
        assertTrue(activity.replyItems.get(0).selected);
    }

    @Test
    public void replyOnlyPageStoresTheChosenReplyOnBack() {
        // With onlyShowReply=true in the URI, the page lists only the none, reply and add rows.
        WorkingStatusDetailActivity activity = open("In a meeting", "1",
                new Intent(Intent.ACTION_VIEW, Uri.parse("app://ownness/detail?uniqueKey=k1&onlyShowReply=true")));
        // rows: none, the server's reply, add
        assertEquals(3, activity.replyItems.size());
        activity.selectReplyItem(1);
        // Pressing back stores the chosen reply, publishes it on the channel and finishes the
        // activity.
        activity.onBackPressed();

        assertTrue(load("k1").replyTextList.get(0).selected);
        JSONObject[] published = new JSONObject[1];
        // Subscribing with the sticky flag set delivers the event already published by the back
        // press, so published[0] is filled during this call.
        UniqueChannel.get("ownness").subscribe("set_auto_reply", true, (channel, event, sticky, source, payload) -> published[0] = payload);
        assertEquals("Back soon", published[0].getString("text"));
        assertTrue(activity.isFinishing());
    }
}
