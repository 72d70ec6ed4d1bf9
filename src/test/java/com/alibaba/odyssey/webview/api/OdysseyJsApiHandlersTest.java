package com.alibaba.odyssey.webview.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.lightapp.runtime.activity.CommonWebViewActivity;
import com.alibaba.odyssey.repository.impl.WorkFeedRepository;
import com.alibaba.odyssey.webview.api.handlerimpl.OdysseyConvOfNotificationHandler;
import com.alibaba.odyssey.webview.api.handlerimpl.OdysseyImportantMessageHandler;
import com.alibaba.wukong.im.message.MessageImpl;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.Callback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.ApiResult;

@RunWith(RobolectricTestRunner.class)
public class OdysseyJsApiHandlersTest {

    /** Calls the feed's JS API from outside a page, as other modules do (OdysseyInterface.invokeJSApi). */
    private static List<String> call(String api, JSONObject params) throws Exception {
        final List<String> answers = new ArrayList<>();
        OdysseyInterface.getInstance().invokeJSApi(api, params, "cb", new Callback<JSONObject>() {
            public void onSuccess(JSONObject result) {
                answers.add(result.toString());
            }

            public void onException(String code, String reason) {
                answers.add(code + " " + reason);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return answers;
    }

    @Test
    public void permissionApiAnswersWhetherTheMicrophoneIsGrantedOnTheWebPageOnTop() throws Exception {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        new Navigator().from(launcher).to("https://pages.example/page.html");
        Robolectric.buildActivity(CommonWebViewActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        assertEquals(List.of("{\"isGranted\":\"1\"}"), call("permissionRequest", new JSONObject()));
    }

    @After
    public void clearConversations() {
        WorkFeedRepository.getImRepository().getConversationStore().setNotificationConversations(new ArrayList<>());
        WorkFeedRepository.getConversationManager().getImportantConversationHolder().setConversationList(new ArrayList<>());
        com.alibaba.wukong.im.impl.IMServer.getInstance().clear();
    }

    @Test
    public void notificationApiAnswersTheNotificationTabWithItsConversations() throws Exception {
        List<com.alibaba.wukong.im.Conversation> list = new ArrayList<>();
        list.add(new ConversationImpl("c1", "Approvals"));
        WorkFeedRepository.getImRepository().getConversationStore().setNotificationConversations(list);
        final OdysseyConvOfNotificationHandler handler = new OdysseyConvOfNotificationHandler();
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> {
                    try {
                        return handler.handle(new JSONObject(), "cb4", continuation);
                    } catch (org.json.JSONException e) {
                        throw new IllegalStateException(e);
                    }
                });
        JSONObject data = (JSONObject) ((ApiResult.Success) result).getData();
        assertEquals("workNotices", data.getString("category"));
        assertEquals("Notifications", data.getString("title"));
        assertEquals("c1", data.getJSONArray("conversations").getJSONObject(0).getString("cid"));
    }

    @Test
    public void importantMessageApiAnswersEachConversationWithItsLatestMessageSummary() throws Exception {
        ConversationImpl conv = new ConversationImpl("c2", "Boss");
        conv.addMessage(new MessageImpl("Please review"));
        List<com.alibaba.wukong.im.Conversation> list = new ArrayList<>();
        list.add(conv);
        WorkFeedRepository.getConversationManager().getImportantConversationHolder().setConversationList(list);
        final OdysseyImportantMessageHandler handler = new OdysseyImportantMessageHandler();
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> handler.handle(new JSONObject(), "cb5", continuation));
        JSONObject item = ((ApiResult.Success) result).getData().getJSONObject("content").getJSONArray("list").getJSONObject(0);
        assertEquals("c2", item.getString("cid"));
        assertEquals("Please review", item.getJSONObject("conversationMetaData").getString("lastMsgContent"));
    }

    @Test
    public void coverContextApiAnswersDiscoverAndOneHomeWithoutABroadcast() throws Exception {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        JSONObject answer = new JSONObject(call("coverContext", new JSONObject()).get(0));
        assertTrue(answer.getJSONObject("discover").getBoolean("enabled"));
        assertTrue(answer.has("oneHome"));
        assertTrue(!answer.has("audioBroadcast"));
        // with the One switch off there is no oneHome; an unknown API is not found
        com.alibaba.android.dingtalk.config.base.GaeaConfigInterface.getInstance().put("odyssey", "one", "false");
        try {
            assertTrue(!new JSONObject(call("coverContext", new JSONObject()).get(0)).has("oneHome"));
        } finally {
            com.alibaba.android.dingtalk.config.base.GaeaConfigInterface.getInstance().put("odyssey", "one", "true");
        }
        assertEquals(List.of("ERR_NOT_FOUND unknown api: nope"), call("nope", new JSONObject()));
    }
}
