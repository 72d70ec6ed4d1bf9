package com.alibaba.odyssey.webview.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.odyssey.bean.BaseFeedItemModel;
import com.alibaba.odyssey.repository.impl.WorkFeedRepository;
import com.alibaba.odyssey.webview.OdysseyFeedWebView;
import com.alibaba.odyssey.webview.api.handlerimpl.OdysseyConvOfNotificationHandler;
import com.alibaba.odyssey.webview.api.handlerimpl.OdysseyFeedListHandler;
import com.alibaba.odyssey.webview.api.handlerimpl.OdysseyImportantMessageHandler;
import com.alibaba.wukong.im.message.MessageImpl;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.odyssey.webview.bridge.OdysseyJSFuncHandler;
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
import unnamed.CoverContextHandler;
import unnamed.PermissionRequestHandler;
import unnamed.UpdateThemeImageHandler;

@RunWith(RobolectricTestRunner.class)
public class OdysseyJsApiHandlersTest {

    private static BaseFeedItemModel feed(String id, String category) {
        BaseFeedItemModel item = new BaseFeedItemModel();
        item.setItemId(id);
        item.setCategoryId(category);
        return item;
    }

    @Test
    public void feedListApiAnswersTheFeedsOfTheAskedCategories() throws Exception {
        List<BaseFeedItemModel> feeds = new ArrayList<>();
        feeds.add(feed("f1", "approval"));
        feeds.add(feed("f2", "report"));
        WorkFeedRepository.INSTANCE.saveFeeds(feeds);
        final List<JSONObject> answers = new ArrayList<>();
        new OdysseyFeedListHandler().handleWithCallback(new JSONObject().put("categoryIds", "[\"approval\"]"), "cb1",
                new Callback<JSONObject>() {
                    public void onSuccess(JSONObject result) {
                        answers.add(result);
                    }

                    public void onException(String code, String reason) {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertEquals(1, answers.get(0).getJSONArray("feeds").length());
        assertEquals("f1", answers.get(0).getJSONArray("feeds").getJSONObject(0).getString("itemId"));
    }

    @Test
    public void permissionApiAnswersWhetherTheMicrophoneIsGranted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        Robolectric.buildActivity(DingtalkBaseActivity.class).setup();
        final List<String> granted = new ArrayList<>();
        new PermissionRequestHandler().handleWithCallback(new JSONObject(), "cb3", new Callback<JSONObject>() {
            public void onSuccess(JSONObject result) {
                granted.add(result.optString("isGranted"));
            }

            public void onException(String code, String reason) {
                granted.add(reason);
            }
        });
        assertEquals(List.of("1"), granted);
    }

    @Test
    public void themeApiRestylesThePageThatAsked() throws Exception {
        OdysseyFeedWebView webView = new OdysseyFeedWebView(RuntimeEnvironment.getApplication());
        final UpdateThemeImageHandler handler = new UpdateThemeImageHandler();
        handler.setJsFuncHandler(new OdysseyJSFuncHandler(webView));
        final JSONObject payload = new JSONObject().put("groupId", "g1").put("skinId", "s1").put("backgroundColor", "#112233");
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> handler.handle(payload, "cb2", continuation));
        assertTrue(result instanceof ApiResult.Success);
        assertEquals(Integer.valueOf(Color.parseColor("#112233")), webView.getContainerBackgroundColor());
        assertEquals("s1", webView.getThemeSkinId());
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
        final List<JSONObject> answers = new ArrayList<>();
        new CoverContextHandler().handleWithCallback(new JSONObject(), "cb6", new Callback<JSONObject>() {
            public void onSuccess(JSONObject result) {
                answers.add(result);
            }

            public void onException(String code, String reason) {
            }
        });
        JSONObject answer = answers.get(0);
        assertTrue(answer.getJSONObject("discover").getBoolean("enabled"));
        assertTrue(answer.getJSONObject("oneHome").getBoolean("isHide"));
        assertTrue(!answer.has("audioBroadcast"));
    }

    @Test
    public void coverContextLeavesOneHomeOutWhenTheOneSwitchIsOff() throws Exception {
        com.alibaba.android.dingtalk.config.base.GaeaConfigInterface.getInstance().put("odyssey", "one", "false");
        try {
            assertTrue(!new CoverContextHandler().buildResponse(new JSONObject(), "cb7").has("oneHome"));
        } finally {
            com.alibaba.android.dingtalk.config.base.GaeaConfigInterface.getInstance().put("odyssey", "one", "true");
        }
    }
}
