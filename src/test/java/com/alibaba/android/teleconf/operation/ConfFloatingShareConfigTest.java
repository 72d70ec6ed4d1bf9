/*
 * Robolectric tests that drive the conference plugin through its public entry points the way
 * another module would: the floating window over a chat, sharing a running conference as a link or
 * into a chat chosen in the conversation picker, and loading conference configuration from the
 * config service. Each sharing or floating-window test first builds a signed-in user in an
 * organisation with two colleagues, creates two groups and starts a video conference from one
 * group's chat by tapping through the screens. Navigation is followed by reading the next started
 * intent and building the target activity from it, so the helpers must be called in the order the
 * screens open. The plugin, engine, config server and user state are singletons, which tearDown
 * resets after every test.
 */
package com.alibaba.android.teleconf.operation;

import static com.alibaba.android.dingtalkim.activities.ChatEmotionPanelTest.finger;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalk.userbase.UserProfileStore;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity;
import com.alibaba.android.dingtalkim.activities.GroupConversationActivity;
import com.alibaba.android.dingtalkim.activities.GroupNameSettingActivity;
import com.alibaba.android.dingtalkim.activities.SelectConversationActivity;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.android.teleconf.sdk.idl.service.TeleConfConfigIService;
import com.alibaba.android.user.Members;
import com.alibaba.android.user.contact.activities.ContactPickerActivity;
import com.alibaba.android.user.contact.organization.friendcontact.FriendActivity;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.models.TelBizNumInfo;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.impl.IMServer;
import com.laiwang.idl.server.TeleConfConfigServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ServiceLocator2;
import unnamed.ShareConfRequest;
import unnamed.ShareConfResult;
import unnamed.ShareData;
import unnamed.ViewIds3;

/** The teleconf plugin's floating window, conference sharing and conference config, as another module calls them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ConfFloatingShareConfigTest {
    /**
     * Collects, in order, everything the share callbacks report: conversation ids, links or "code
     * reason" strings. The tests assert on its size and contents, and each shown callback adds
     * exactly one entry.
     */
    private final List<String> heard = new ArrayList<>();
    /** Hears each share through the chat picker: the chat picked, or the failure. */
    private final ApiEventListener<Object> shares = new ApiEventListener<Object>() {
        // Records only the conversation id, which the share tests later compare with the picked
        // chat's own conversation id.
        public void onDataReceived(Object result) { heard.add(((ShareConfResult) result).conversationId); }
        // A failure is joined as code and reason, so it shows up as an extra entry in heard
        // instead of passing unnoticed.
        public void onException(String code, String reason) { heard.add(code + " " + reason); }
    };
    /**
     * Signed-in home screen set by startConference and kept so a test can later open another group
     * from it.
     */
    private LauncherActivity home;

    @After
    public void tearDown() {
        // Ends any conference still running before the plugin module is released. getCurrentConf
        // is null when no conference is running, hence the check.
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        if (session != null) {
            session.terminate(10004);
        }
        ((TeleConfConfigServer) ServiceLocator2.getService(TeleConfConfigIService.class)).clear();
        TelConfInterface.getInstance().releaseConfModule();
        UserProfileStore.getInstance().setProfileExtension(null);
        UserContext.getInstance().setCurrentUid(0L);
        IMServer.getInstance().clear();
    }

    /** The shown view in the window that reads the text, or null. */
    private static View shown(View window, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches every TextView whose text contains the string, ignoring
        // case, so a label such as "Video meeting" can match several views.
        window.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // isShown requires the view and all its ancestors to be visible and attached, so
            // hidden copies are skipped and the first one on screen wins.
            if (view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /**
     * Same lookup as shown, but it fails with "no <text>" instead of returning null, so a missing
     * label stops the test at the step that needed it.
     */
    private static View tapOn(View window, String text) {
        View view = shown(window, text);
        assertNotNull("no " + text, view);
        return view;
    }

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> page) {
        // getNextStartedActivity consumes the recorded intent, so each started page can be
        // followed only once, by the first call that reads it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        // Resolving the intent through the package manager checks the class that would really
        // open, whether the intent names it directly or not.
        assertEquals(page.getName(), from.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // The page is built from the very intent that was started, so its extras reach it just as
        // they would in the app.
        ActivityController<T> opened = Robolectric.buildActivity(page, intent).setup().visible();
        // Idling the main looper runs posted work, such as list loading, before the caller
        // inspects the page.
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    /** Contacts tab, then "My groups". */
    private static GroupConversationActivity myGroups(LauncherActivity home) {
        ViewGroup tabs = home.findViewById(R.id.home_tab_row);
        // The tab row's children are read as TextViews, and a tap goes to every child whose text
        // is exactly "Contacts".
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("Contacts".equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                finger(home, tabs.getChildAt(i));
            }
        }
        FriendActivity contacts = next(home, FriendActivity.class).get();
        finger(contacts, contacts.findViewById(R.id.fl_my_group));
        return next(contacts, GroupConversationActivity.class).get();
    }

    /** My groups' Create: the group's name typed, then Bob and Cora picked, OK. */
    private static void makeGroup(LauncherActivity home, String name) {
        // Each call opens Contacts and My groups afresh from home, which lets it be repeated for a
        // second group.
        GroupConversationActivity groups = myGroups(home);
        finger(groups, groups.createButtonView.findViewById(R.id.btn_ok));
        GroupNameSettingActivity naming = next(groups, GroupNameSettingActivity.class).get();
        naming.groupNameEditor.setText(name);
        naming.onOptionsItemSelected(new RoboMenuItem(1));
        ContactPickerActivity picker = next(naming, ContactPickerActivity.class).get();
        finger(picker, tapOn(picker.listView, "Bob"));
        finger(picker, tapOn(picker.listView, "Cora"));
        finger(picker, tapOn(picker.getWindow().getDecorView(), "OK"));
    }

    /** My groups, then a finger on the group: its chat. */
    private static ActivityController<ChatMsgActivity> openGroup(LauncherActivity home, String name) {
        GroupConversationActivity groups = myGroups(home);
        finger(groups, tapOn(groups.groupFragment.listView, name));
        return next(groups, ChatMsgActivity.class);
    }

    /**
     * Ann (the prefix then 0) of Acme with Bob and Cora signs in, makes "Team" and "Night shift" by finger, opens Team,
     * taps ⊕, "Video meeting", the sheet's "Video meeting", then START MEETING; then Back to the chat. Answers the chat.
     */
    private ActivityController<ChatMsgActivity> startConference(String prefix) {
        // The three accounts are the prefix followed by 0, 1 and 2. Each test passes its own
        // prefix so its accounts do not clash with those of another test.
        long acme = Members.contacts().createOrg("Acme", Members.user(prefix + "0"), "Ann");
        Members.contacts().joinOrg(acme, Members.user(prefix + "1"), "Bob");
        Members.contacts().joinOrg(acme, Members.user(prefix + "2"), "Cora");
        home = SignIn.asUser(prefix + "0", "pw");
        makeGroup(home, "Team");
        makeGroup(home, "Night shift");
        ActivityController<ChatMsgActivity> chat = openGroup(home, "Team");
        // The add-app button opens a panel whose "Video meeting" entry opens a dialog sheet. The
        // sheet has its own entry with the same text, so the second lookup is limited to the
        // latest dialog's window.
        finger(chat.get(), chat.get().richInputPanel.defaultView.addAppButton);
        finger(chat.get(), tapOn(chat.get().getWindow().getDecorView(), "Video meeting"));
        finger(chat.get(), tapOn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Video meeting"));
        TeleVideoConfActivity create = next(chat.get(), TeleVideoConfActivity.class).get();
        // The first child of the add-member host opens the contact picker, and one colleague is
        // added before the meeting starts.
        finger(create, ((ViewGroup) create.findViewById(ViewIds3.create_conf_add_member_host)).getChildAt(0));
        ContactPickerActivity members = next(create, ContactPickerActivity.class).get();
        finger(members, tapOn(members.listView, "Bob"));
        finger(members, tapOn(members.getWindow().getDecorView(), "OK"));
        finger(create, create.findViewById(ViewIds3.create_conf_start_btn));
        // Starting the meeting opens the conference page again, now for the running call.
        ActivityController<TeleVideoConfActivity> running = next(create, TeleVideoConfActivity.class);
        // Asserted here, before leaving the page, so every caller goes on with a session that
        // exists.
        assertNotNull(ConfEngine.getInstance().getCurrentSession());
        back(running, chat);
        return chat;
    }

    /** Back on the page: it closes and the chat is on top again. */
    private static void back(ActivityController<? extends Activity> page, ActivityController<ChatMsgActivity> chat) {
        page.get().onBackPressed();
        page.pause().stop().destroy();
        chat.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Over the chat the floating window shows "In meeting"; a finger on it opens the running conference page; it goes when the conference ends. */
    @Test
    public void theFloatingWindowOpensTheRunningConferenceAndGoesWhenItEnds() {
        ActivityController<ChatMsgActivity> chat = startConference("1390000244");
        View page = chat.get().getWindow().getDecorView();

        // The label is then found in the chat's own decor view, so the floating window is drawn
        // inside the current activity's window.
        TelConfInterface.getInstance().showFloatingWindow();
        shadowOf(Looper.getMainLooper()).idle();
        finger(chat.get(), tapOn(page, "In meeting"));
        // Tapping the label starts the running conference page, which lists the member added at
        // creation.
        ActivityController<TeleVideoConfActivity> running = next(chat.get(), TeleVideoConfActivity.class);
        // the running conference's page, its members listed
        assertNotNull(shown(running.get().getWindow().getDecorView(), "Bob"));
        // With the conference page open over the chat, the label is no longer shown there.
        assertEquals(null, shown(page, "In meeting"));

        back(running, chat);
        // After Back the window must be shown again before the label returns.
        TelConfInterface.getInstance().showFloatingWindow();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shown(page, "In meeting"));
        // Hanging up removes the label without another call to hide it.
        TelConfInterface.getInstance().hangUp();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shown(page, "In meeting"));
    }

    /** The running conference's share link; then shared through the chat picker: Back shares nothing, "Night shift" picked gets its card. */
    @Test
    public void theRunningConferenceIsSharedToThePickedChat() {
        ActivityController<ChatMsgActivity> chat = startConference("1390000245");
        IConfSession session = ConfEngine.getInstance().getCurrentSession();

        ShareData data = new ShareData();
        // Link sharing takes a ShareData holding the source value "0" and the conference id. heard
        // is checked right after the call without idling, so the callback has to run
        // synchronously.
        data.source = "0";
        data.id = session.getConfId();
        TelConfInterface.getInstance().shareConf(data, new Callback<String>() {
            public void onSuccess(String link) { heard.add(link); }
            public void onException(String code, String reason) { heard.add(code + " " + reason); }
            public void onProgress(String data, int progress) { }
        });
        assertEquals(1, heard.size());
        // The entry itself is the assertion message, and remove(0) empties heard for the picker
        // checks below.
        assertTrue(heard.get(0), heard.remove(0).startsWith("https://meeting.example/j/"));

        ShareConfRequest request = new ShareConfRequest();
        request.confId = session.getConfId();
        // Sharing to a chat opens SelectConversationActivity, and the result reaches the shares
        // listener only once a chat is picked.
        TelConfInterface.getInstance().shareConf(chat.get(), request, shares);
        ActivityController<SelectConversationActivity> picker = next(chat.get(), SelectConversationActivity.class);
        back(picker, chat);
        // Leaving the picker with Back reports neither a result nor an exception, so heard stays
        // empty.
        assertEquals(Arrays.asList(), heard);

        TelConfInterface.getInstance().shareConf(chat.get(), request, shares);
        picker = next(chat.get(), SelectConversationActivity.class);
        finger(picker.get(), tapOn(picker.get().getWindow().getDecorView(), "Night shift"));
        // The pick is heard at once, with no idling in between.
        assertEquals(1, heard.size());
        ActivityController<ChatMsgActivity> night = openGroup(home, "Night shift");
        // The id heard is the picked group's own conversation id. The card shown in that group
        // names the group the conference was started from.
        assertEquals(heard.get(0), night.get().conversation.conversationId());
        // the chat shows the conference's card, as its sharer sent it
        assertNotNull(shown(night.get().chatListView, "Meeting: Team"));
    }

    /** The running conference shared through the chat picker, the phone turned on its side there, then "Night shift" picked: the listener hears it and the chat gets its card. */
    @Test
    public void aShareToAChatPickedAfterATurnArrives() {
        ActivityController<ChatMsgActivity> chat = startConference("1390000277");
        ShareConfRequest request = new ShareConfRequest();
        request.confId = ConfEngine.getInstance().getCurrentSession().getConfId();
        TelConfInterface.getInstance().shareConf(chat.get(), request, shares);
        ActivityController<SelectConversationActivity> picker = next(chat.get(), SelectConversationActivity.class);
        // With the "+land" qualifier added, configurationChange recreates the picker as a rotation
        // would, unless it handles the change itself. The listener given before the turn must
        // still hear the pick.
        RuntimeEnvironment.setQualifiers("+land");
        picker.configurationChange().visible();
        shadowOf(Looper.getMainLooper()).idle();
        finger(picker.get(), tapOn(picker.get().getWindow().getDecorView(), "Night shift"));
        assertEquals(1, heard.size());
        ActivityController<ChatMsgActivity> night = openGroup(home, "Night shift");
        assertEquals(heard.get(0), night.get().conversation.conversationId());
        assertNotNull(shown(night.get().chatListView, "Meeting: Team"));
    }

    /** The running conference shared to "Night shift"; shared again, the first picker destroyed only after the second opened, "Night shift" picked again: the listener hears both. */
    @Test
    public void aShareToAChatPickedWhileTheLastPickerClosesArrives() {
        ActivityController<ChatMsgActivity> chat = startConference("1390000281");
        ShareConfRequest request = new ShareConfRequest();
        request.confId = ConfEngine.getInstance().getCurrentSession().getConfId();
        TelConfInterface.getInstance().shareConf(chat.get(), request, shares);
        ActivityController<SelectConversationActivity> first = next(chat.get(), SelectConversationActivity.class);
        finger(first.get(), tapOn(first.get().getWindow().getDecorView(), "Night shift"));
        TelConfInterface.getInstance().shareConf(chat.get(), request, shares);
        ActivityController<SelectConversationActivity> second = next(chat.get(), SelectConversationActivity.class);
        // The first picker is destroyed only after the second one has opened. Destroying the
        // earlier picker must not drop the listener of the share still waiting.
        first.pause().stop().destroy();
        finger(second.get(), tapOn(second.get().getWindow().getDecorView(), "Night shift"));
        assertEquals(2, heard.size());
        // Both entries are the same conversation id, because both picks chose the same group.
        assertEquals(heard.get(0), heard.get(1));
    }

    /** The config server's switch, member limit and business numbers reach the plugin when it refreshes its config; its phone numbers are the signed-in user's. */
    @Test
    public void theConferenceConfigComesFromItsServer() throws Exception {
        TeleConfConfigServer server = (TeleConfConfigServer) ServiceLocator2.getService(TeleConfConfigIService.class);
        // Values are set on the server before sign-in, and the plugin reads them only when
        // refreshConfConfig runs.
        server.set("enable_cloud_record", true);
        server.set("max_conf_members", 50);
        server.set("biz_numbers", new JSONArray()
                .put(new JSONObject().put("id", "sales").put("number", "4000001111").put("owner", "Acme sales"))
                .put(new JSONObject().put("id", "help").put("number", "4000002222").put("owner", "Acme help").put("default", true)));
        SignIn.asUser("13900002455", "pw");
        TelConfInterface plugin = TelConfInterface.getInstance();

        plugin.refreshConfConfig(UserEngineInterface.getInstance().getUserProfileExtension());
        shadowOf(Looper.getMainLooper()).idle();
        List<Object> answers = new ArrayList<>();
        // Business-number answers are reduced to their number, so a single list can hold booleans,
        // numbers and error reasons in call order.
        ApiEventListener listener = new ApiEventListener<Object>() {
            public void onDataReceived(Object data) { answers.add(data instanceof TelBizNumInfo ? ((TelBizNumInfo) data).number : data); }
            public void onException(String code, String reason) { answers.add(reason); }
        };
        // Answers arrive synchronously in call order: the boolean that was set, an unset key
        // answered as false, the entry marked default, and then the entry found by its id.
        plugin.fetchConfig("enable_cloud_record", listener);
        plugin.fetchConfig("enable_live", listener);
        plugin.queryDefaultBizNumInfo(listener);
        plugin.queryBizNumInfo("sales", listener);
        assertEquals(Arrays.asList(true, false, "4000002222", "4000001111"), answers);
        assertEquals(50, plugin.getMaxConfMembers());
        // getConfConfigInfo gives the config as a JSON string and getConfConfigJson gives it as a
        // JSONObject. getString turns the stored boolean into "true".
        assertEquals(50, new JSONObject(plugin.getConfConfigInfo()).getInt("max_conf_members"));
        assertEquals("true", plugin.getConfConfigJson().getString("enable_cloud_record"));
        // The phone numbers are the signed-in account's, and nothing about them is set on the
        // config server.
        assertEquals(Arrays.asList("13900002455"), plugin.getPhoneNumbers());
    }

    /** Values the admin removed leave the plugin at the next refresh; a refresh with no profile takes the new config and keeps the phone numbers. */
    @Test
    public void aRefreshTakesTheServersConfigAsItIsNow() throws Exception {
        TeleConfConfigServer server = (TeleConfConfigServer) ServiceLocator2.getService(TeleConfConfigIService.class);
        server.set("max_conf_members", 40);
        server.set("biz_numbers", new JSONArray().put(new JSONObject().put("id", "sales").put("number", "4000001111")));
        SignIn.asUser("13900002710", "pw");
        TelConfInterface plugin = TelConfInterface.getInstance();
        plugin.refreshConfConfig(UserEngineInterface.getInstance().getUserProfileExtension());
        assertEquals(40, plugin.getMaxConfMembers());

        // the admin removes both values (a null value removes its key)
        server.set("max_conf_members", null);
        server.set("biz_numbers", null);
        plugin.refreshConfConfig(UserEngineInterface.getInstance().getUserProfileExtension());
        // With the key removed, the member limit falls back to 16 and the config JSON becomes {},
        // so a refresh replaces the earlier values instead of merging with them.
        assertEquals(16, plugin.getMaxConfMembers());
        assertEquals("{}", plugin.getConfConfigJson().toString());

        server.set("max_conf_members", 30);
        // A refresh with a null profile extension still reloads the config, so the limit follows
        // the server's 30. The phone numbers stay those of the account signed in earlier.
        plugin.refreshConfConfig(null);
        assertEquals(30, plugin.getMaxConfMembers());
        assertEquals(Arrays.asList("13900002710"), plugin.getPhoneNumbers());
    }
}
