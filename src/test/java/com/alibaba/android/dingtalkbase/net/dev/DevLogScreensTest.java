/*
 * Checks the developer log screens against real traffic. Signing in and the contact call are
 * recorded in DevLogManager's rpcLogs, and a sync push is recorded in its pushLogs. The history
 * activities list these entries, and clicking a row starts a detail activity with the entry in the
 * "data" extra. row() lays out the list at a fixed size so that the RecyclerView creates its rows,
 * then picks a row by text prefix. The logs live in a singleton, so the @After clears both lists.
 */
package com.alibaba.android.dingtalkbase.net.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkbase.net.dev.activity.PushDevDetailActivity;
import com.alibaba.android.dingtalkbase.net.dev.activity.PushDevHistoryActivity;
import com.alibaba.android.dingtalkbase.net.dev.activity.RpcDevDetailActivity;
import com.alibaba.android.dingtalkbase.net.dev.activity.RpcDevHistoryActivity;
import com.alibaba.android.dingtalkbase.net.dev.model.NetPushDetailDO;
import com.alibaba.android.dingtalkbase.net.dev.model.NetRpcDetailDO;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.sync.SyncData;
import com.alibaba.wukong.sync.SyncStream;
import com.alibaba.wukong.idl.im.models.MessageContentModel;
import com.alibaba.wukong.idl.im.models.MessageModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import unnamed.DevLogManager;

@RunWith(RobolectricTestRunner.class)
public class DevLogScreensTest {

    @After
    public void forgetTheLogs() {
        // Without clearing, entries logged in one test would still be listed in the next, and
        // row() could match an older entry.
        DevLogManager.getInstance().rpcLogs.clear();
        DevLogManager.getInstance().pushLogs.clear();
    }

    /** The newest row of the screen's list whose entry starts with prefix. */
    private static TextView row(android.app.Activity screen, String prefix) {
        RecyclerView list = screen.findViewById(R.id.log_recycler_view);
        // A RecyclerView creates no child rows until it is measured and laid out. An exact 480 by
        // 800 pixel size gives it room to bind the first rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Only rows laid out within the 800 pixel height are children, so an entry further down
        // the list is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (row.getText().toString().startsWith(prefix)) {
                return row;
            }
        }
        // Fails the test with the missing prefix named.
        throw new AssertionError("no " + prefix + " row");
    }

    @Test
    public void theSignInCallsAndAPushAreListedAndOpen() {
        // Signing in makes the loginByAccountPwd call that the history screen then lists.
        SignIn.asUser("13800000077", "pw");
        // the developer screens have no entry in the app: they are opened by class
        RpcDevHistoryActivity history = Robolectric.buildActivity(RpcDevHistoryActivity.class).setup().visible().get();
        TextView row = row(history, "/r/LoginIService/loginByAccountPwd");
        row.performClick();
        Intent opened = shadowOf(history).getNextStartedActivity();
        RpcDevDetailActivity detail = Robolectric.buildActivity(RpcDevDetailActivity.class, opened).setup().visible().get();
        // The detail screen receives the call through the "data" extra. Reading that same extra
        // lets the test compare the page title with the call's key.
        NetRpcDetailDO call = (NetRpcDetailDO) opened.getSerializableExtra("data");
        assertEquals(call.key, detail.getTitle().toString());
        assertEquals(200, call.code);
        // The request body carries the account number, and the assert message prints the body when
        // the check fails.
        assertTrue(call.request, call.request.contains("13800000077"));
        // The call's detail page has exactly four pages in its adapter.
        assertEquals(4, detail.pageAdapter.getCount());

        MessageModel message = new MessageModel();
        message.baseMessage = new com.alibaba.wukong.idl.im.models.BaseMessageModel();
        message.baseMessage.conversationId = "1:2";
        message.baseMessage.content = new MessageContentModel();
        message.baseMessage.content.text = "hello";
        // Pushing the message through SyncStream records it in the push log. The "3" passed here
        // is what the push row's text starts with, as the lookup below shows.
        SyncStream.getInstance().push("3", Collections.singletonList(new SyncData(1000, message)), 0, 0);
        // Selecting menu item 0x01 makes the RPC history start the push history screen, which the
        // next statement builds from the recorded intent.
        history.onOptionsItemSelected(new RoboMenuItem(0x01));
        PushDevHistoryActivity pushes = Robolectric.buildActivity(PushDevHistoryActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().visible().get();
        // A push row's text is that first push argument followed by a newline.
        row = row(pushes, "3\n");
        row.performClick();
        PushDevDetailActivity push = Robolectric.buildActivity(PushDevDetailActivity.class,
                shadowOf(pushes).getNextStartedActivity()).setup().visible().get();
        String shown = ((TextView) push.findViewById(R.id.json_text)).getText().toString();
        // The detail shows the message as JSON, so the conversation id appears as a quoted key and
        // value.
        assertTrue(shown, shown.contains("\"conversationId\":\"1:2\""));
    }

    @Test
    public void aCallOfAServerTheProgramReachesDirectlyIsListedWithItsAnswer() {
        SignIn.asUser("13800000078", "pw");
        final UserProfileObject[] got = new UserProfileObject[1];
        // the contact server is the registered object itself: no client proxy between
        ContactInterface.getInstance().getUserProfile(4242L, new ApiEventListener<UserProfileObject>() {
            @Override
            public void onDataReceived(UserProfileObject profile) {
                got[0] = profile;
            }

            @Override
            public void onException(String code, String reason) {
            }
        });
        // Runs the posted callback so that got holds the profile before the history is read.
        ShadowLooper.idleMainLooper();
        RpcDevHistoryActivity history = Robolectric.buildActivity(RpcDevHistoryActivity.class).setup().visible().get();
        TextView row = row(history, "/r/ContactIService/getUserProfiles");
        row.performClick();
        NetRpcDetailDO call = (NetRpcDetailDO) shadowOf(history).getNextStartedActivity().getSerializableExtra("data");
        // The logged request is the argument list as JSON: one argument, itself a list holding
        // 4242.
        assertEquals("[[4242]]", call.request);
        assertEquals(200, call.code);
        // Both the listener and the log must have seen the answer, and the logged response carries
        // uid 4242.
        assertTrue(call.response, got[0] != null && call.response.contains("\"uid\":4242"));
    }

    @Test
    public void detailWithoutEntryCloses() {
        // Built without an intent, the RPC detail screen finishes itself during setup.
        RpcDevDetailActivity rpc = Robolectric.buildActivity(RpcDevDetailActivity.class).setup().get();
        assertTrue(rpc.isFinishing());
        // a push entry is not an RPC entry
        Intent wrong = new Intent().putExtra("data", new NetPushDetailDO());
        // An extra of the wrong type is treated like no extra, and the screen finishes.
        assertTrue(Robolectric.buildActivity(RpcDevDetailActivity.class, wrong).setup().get().isFinishing());
    }
}
