/*
 * Opens the video conference create page as a TeleVideoConfActivity, fills or taps its controls,
 * and checks the conference the engine then holds, the fake servers' records of it and what the
 * running page shows. The helpers form the common path: openCreatePage navigates from the
 * launcher, open builds the started intent and idles the main looper, start types a title and
 * presses start, and shows searches a window for visible text. Pages built through open are kept
 * in pages so tearDown destroys them. tearDown then ends any current session and resets IM data
 * and the signed-in uid, so tests share no conference or user.
 */
package com.alibaba.android.teleconf.mozi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static com.alibaba.android.dingtalkim.activities.ChatConferenceEntryTest.next;
import static com.alibaba.android.dingtalkim.activities.ChatConferenceEntryTest.shown;
import static org.junit.Assert.assertTrue;
import static com.alibaba.android.dingtalkim.activities.ChatEmotionPanelTest.finger;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalkim.IMInterfaceImplTest;
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity;
import com.alibaba.android.dingtalkim.activities.ChatMsgActivityTest;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.teleconf.mozi.v3.view.MoziMemberListItemView;
import com.laiwang.idl.server.MoziConfServer;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziCoreAppService;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.android.user.Members;
import com.alibaba.android.user.contact.activities.ContactPickerActivity;
import com.alibaba.android.dingtalkim.activities.GroupNameSettingActivity;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.wukong.im.impl.IMServer;
import com.laiwang.idl.server.MoziCoreServer;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.ConfCreateNavigator;
import unnamed.RingtoneStringIds;
import unnamed.ServiceLocator2;
import unnamed.ViewIds;
import unnamed.ViewIds3;

/** The create page opens from the navigator's create route; starting it creates the conference on the engine and opens it running. */
@RunWith(RobolectricTestRunner.class)
public class TeleVideoConfCreateFragmentV3Test {
    /**
     * Rebuilt before each test and replaced by the signed-in launcher in tests that sign in first;
     * openCreatePage navigates from whichever launcher was set last.
     */
    private LauncherActivity launcher;
    /**
     * Controllers of pages built through open, kept so tearDown can end their lifecycle.
     */
    private final List<ActivityController<TeleVideoConfActivity>> pages = new ArrayList<>();

    @Before
    public void startApp() {
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Pages are destroyed before the session check, so any conference still current afterwards
        // is ended explicitly below.
        for (ActivityController<TeleVideoConfActivity> page : pages) {
            page.destroy();
        }
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        // A test whose start is refused leaves no session, hence the null check.
        if (session != null) {
            session.terminate(10004);
        }
        // Clears IM data seeded by the chat-based test and sets the uid to 0, so the next test's
        // sign-in starts from no user.
        IMServer.getInstance().clear();
        UserContext.getInstance().setCurrentUid(0L);
    }

    private TeleVideoConfActivity open(Intent intent) {
        // setup runs create, start and resume; the controller is kept for tearDown.
        ActivityController<TeleVideoConfActivity> page = Robolectric.buildActivity(TeleVideoConfActivity.class, intent).setup();
        pages.add(page);
        // Idling lets work the page posted during setup finish before the caller reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return page.get();
    }

    private TeleVideoConfActivity openCreatePage() {
        // The navigator starts an intent from the launcher; that intent is read off the launcher's
        // shadow and the page is built from it.
        ConfCreateNavigator.getInstance().navToCreateVideoConf(launcher, "home");
        return open(shadowOf(launcher).getNextStartedActivity());
    }

    private void start(TeleVideoConfActivity activity, String title) {
        // The title field is taken as the first child of its host view, by position.
        ViewGroup titleHost = activity.findViewById(ViewIds3.create_conf_title_host);
        ((EditText) titleHost.getChildAt(0)).setText(title);
        // Clicking start and idling runs the page's start path, so on return the conference exists
        // or the refusal toast has been shown.
        activity.findViewById(ViewIds3.create_conf_start_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for a TextView (EditText included) whose text equals the given string
     * exactly; isShown also needs every ancestor visible, so text inside hidden containers does
     * not match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Returns at the first match, so the rest of the tree is not visited.
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void startingTheCreatePageCreatesTheConferenceAndOpensItRunning() {
        TeleVideoConfActivity activity = openCreatePage();
        start(activity, "Weekly sync");
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        // The typed title must reach the engine's conference info unchanged.
        assertEquals("Weekly sync", session.getConfInfo().confTitle);
        // The create page finishes and hands over to a second page instance, read from its own
        // started-intent queue.
        assertTrue(activity.isFinishing());
        TeleVideoConfActivity running = open(shadowOf(activity).getNextStartedActivity());
        assertTrue(shows(running.getWindow().getDecorView(), "Weekly sync"));
    }

    @Test
    public void aTitleOfOnlySpacesIsRefused() {
        TeleVideoConfActivity activity = openCreatePage();
        // Three spaces count as empty: the empty-input toast appears, no activity starts and no
        // conference is created.
        start(activity, "   ");
        assertEquals(launcher.getString(RingtoneStringIds.dt_calendar_input_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ConfEngine.getInstance().getCurrentConf());
    }

    /** Two colleagues picked from "Add members" are counted on the row and called when the conference starts. */
    @Test
    public void membersPickedFromAddMembersAreTheStartedConferencesCallees() {
        // The final assertion compares callees in order, so the picker's first two rows must be
        // the two colleagues in the order they joined.
        long org = Members.contacts().createOrg("Acme", Members.user("13900001780"), "Ann");
        long bob = Members.user("13900001781");
        long cora = Members.user("13900001782");
        Members.contacts().joinOrg(org, bob, "Bob");
        Members.contacts().joinOrg(org, cora, "Cora");
        // Sign-in comes after the contacts exist and replaces the launcher, so the create page
        // opens as this user.
        launcher = SignIn.asUser("13900001780", "pw");
        TeleVideoConfActivity activity = openCreatePage();
        TextView addMembers = (TextView) ((ViewGroup) activity.findViewById(ViewIds3.create_conf_add_member_host)).getChildAt(0);
        finger(activity, addMembers);

        // The tap on Add members starts the picker, built from the create page's started intent.
        ContactPickerActivity picker = Robolectric.buildActivity(ContactPickerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        finger(picker, picker.listView.getChildAt(0));
        finger(picker, picker.listView.getChildAt(1));
        ArrayList<View> ok = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(ok, "OK", View.FIND_VIEWS_WITH_TEXT);
        finger(picker, ok.get(0));
        // The row counts both picks once OK returns them to the create page.
        assertEquals("Add members (2)", addMembers.getText().toString());

        finger(activity, activity.findViewById(ViewIds3.create_conf_start_btn));
        String confId = ConfEngine.getInstance().getCurrentConf().getConfId();
        // Reads the room the fake core server holds for this conference id; its callee ids are
        // strings, hence String.valueOf on the expected ids.
        List<MoziConfUserModel> callees = ((MoziCoreServer) ServiceLocator2.getService(MoziCoreAppService.class)).getRooms().get(confId).calleeList;
        assertEquals(List.of(String.valueOf(bob), String.valueOf(cora)), callees.stream().map(c -> c.userId).collect(Collectors.toList()));
    }

    /** "Add members" left with Back takes none of a later picker's picks: a group made with Bob and Cora leaves the row and the conference's callees empty. */
    @Test
    public void aPickerLeftWithBackTakesNoLaterPicks() {
        long org = Members.contacts().createOrg("Acme", Members.user("13900001930"), "Ann");
        Members.contacts().joinOrg(org, Members.user("13900001931"), "Bob");
        Members.contacts().joinOrg(org, Members.user("13900001932"), "Cora");
        launcher = SignIn.asUser("13900001930", "pw");
        TeleVideoConfActivity activity = openCreatePage();
        TextView addMembers = (TextView) ((ViewGroup) activity.findViewById(ViewIds3.create_conf_add_member_host)).getChildAt(0);
        finger(activity, addMembers);
        ContactPickerActivity left = Robolectric.buildActivity(ContactPickerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // One pick, then Back, so this picker returns nothing to the create page.
        finger(left, left.listView.getChildAt(0));
        left.onBackPressed();

        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(launcher).to("https://qr.dingtalk.com/im/group_name_setting.html");
        GroupNameSettingActivity naming = Robolectric.buildActivity(GroupNameSettingActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().visible().get();
        naming.groupNameEditor.setText("Dock crew");
        finger(naming, naming.findViewById(1)); // Next
        ContactPickerActivity picker = Robolectric.buildActivity(ContactPickerActivity.class, shadowOf(naming).getNextStartedActivity()).setup().get();
        finger(picker, picker.listView.getChildAt(0));
        finger(picker, picker.listView.getChildAt(1));
        ArrayList<View> ok = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(ok, "OK", View.FIND_VIEWS_WITH_TEXT);
        finger(picker, ok.get(0));

        // Picks confirmed in the later picker must not reach the abandoned create page: the row
        // keeps its label with no count.
        assertEquals("Add members", addMembers.getText().toString());
        finger(activity, activity.findViewById(ViewIds3.create_conf_start_btn));
        String confId = ConfEngine.getInstance().getCurrentConf().getConfId();
        // The conference then starts with an empty callee list on the server.
        assertTrue(((MoziCoreServer) ServiceLocator2.getService(MoziCoreAppService.class)).getRooms().get(confId).calleeList.isEmpty());
    }

    /** The title, its hint and the row's labels read on the page's #1C1C1E (contrast 4.5:1 or more), also once Mic is tapped; a finger turns Beautify on and off. */
    @Test
    public void theCreatePagesTitleAndLabelsReadOnItsDarkPage() {
        launcher = SignIn.asUser("13900002100", "pw");
        TeleVideoConfActivity activity = openCreatePage();
        EditText title = (EditText) ((ViewGroup) activity.findViewById(ViewIds3.create_conf_title_host)).getChildAt(0);
        TextView mic = (TextView) ((ViewGroup) activity.findViewById(ViewIds3.create_conf_mic_host)).getChildAt(0);
        // Only a change of Mic's label is checked, not which state it reaches.
        String micBefore = mic.getText().toString();
        finger(activity, mic);
        assertNotEquals(micBefore, mic.getText().toString());
        TextView beautify = (TextView) ((ViewGroup) activity.findViewById(ViewIds3.create_conf_beautify_host)).getChildAt(0);
        assertEquals("Beautify off", beautify.getText().toString());
        finger(activity, beautify);
        assertEquals("Beautify on", beautify.getText().toString());
        finger(activity, beautify);
        assertEquals("Beautify off", beautify.getText().toString());
        // Colours are read after Mic was tapped, so the contrast check covers its toggled state.
        List<Integer> colors = new ArrayList<>(List.of(title.getCurrentTextColor(), title.getCurrentHintTextColor(), mic.getCurrentTextColor()));
        // Four more row labels, each the first child of its host.
        for (int host : new int[]{ViewIds3.create_conf_camera_host, ViewIds3.create_conf_audio_device_host, ViewIds3.create_conf_add_member_host, ViewIds3.create_conf_beautify_host}) {
            colors.add(((TextView) ((ViewGroup) activity.findViewById(host)).getChildAt(0)).getCurrentTextColor());
        }
        for (int color : colors) {
            // calculateContrast needs the opaque background given here; a translucent text colour
            // is composited over it first, and the colour's hex is the failure message. White
            // text, for example, gives about 17:1 against 0xFF1C1C1E, well above 4.5.
            assertTrue(Integer.toHexString(color), ColorUtils.calculateContrast(color, 0xFF1C1C1E) >= 4.5);
        }
    }

    /**
     * Team's ⊕, "Video meeting", the sheet's "Video meeting": the create page reads Mic off, Camera off, Speaker,
     * Beautify off; Camera and Beautify tapped on, START: the conference that runs is the page's own session (its
     * marker on it), with the mic, camera and beautify the page showed, in the session, on the server and on the row.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void theConferenceThatStartsIsTheOneItsPageShowed() {
        LauncherActivity home = SignIn.asUser("13900002500", "pw");
        // Seeds a group conversation with one received message so it appears in the home list to
        // be tapped.
        ChatMsgActivityTest.pushReceived(IMInterfaceImplTest.createGroup("Team").conversationId(), 9400L, "hello");
        IMInterfaceImplTest.tap(IMInterfaceImplTest.findList(home), "Team");
        shadowOf(Looper.getMainLooper()).idle();
        ChatMsgActivity chat = next(home, ChatMsgActivity.class);
        // Opens the chat's app panel, taps its Video meeting entry, then the same label in the
        // sheet that appears.
        finger(chat, chat.richInputPanel.defaultView.addAppButton);
        finger(chat, shown(chat.getWindow().getDecorView(), "Video meeting"));
        finger(chat, shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Video meeting"));
        TeleVideoConfActivity create = next(chat, TeleVideoConfActivity.class);
        View page = create.getWindow().getDecorView();
        shown(page, "Mic off");
        shown(page, "Speaker");
        finger(create, shown(page, "Camera off"));
        finger(create, shown(page, "Beautify off"));
        shown(page, "Camera on");
        shown(page, "Beautify on");
        // The create fragment's session is captured before starting so the running conference can
        // be checked to be that same object, not a new one.
        IConfSession prepared = ((TeleVideoConfCreateFragmentV3) create.getSupportFragmentManager().findFragmentById(android.R.id.primary)).getConfSession();
        finger(create, create.findViewById(ViewIds3.create_conf_start_btn));
        TeleVideoConfActivity running = next(create, TeleVideoConfActivity.class);

        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        assertSame(prepared, session);
        assertEquals("true", session.getLocalExtension().getString("KEY_CREATE_PAGE_CLICKED_JOINING"));
        // The three states are joined into one string so a mismatch reports all of them at once:
        // mic stays off, camera and beautify are on after the taps.
        assertEquals("mic false, camera true, beautify true", "mic " + session.isMicOpen() + ", camera " + session.isCameraOpen()
                + ", beautify " + session.getCaptureService().isBeatifyEnabled());
        long self = UserContext.getInstance().getCurrentUid();
        // Finds this user's entry among the members the fake conference server holds; get() fails
        // the test if the user is absent.
        MoziConfUserModel held = ((MoziConfServer) ServiceLocator2.getService(MoziConfAppService.class)).getConfs().get(session.getConfId())
                .members.stream().filter(m -> Long.valueOf(self).equals(m.uid)).findFirst().get();
        // The server's statuses are compared as the numbers it stores.
        assertEquals("mic 1, camera 2", "mic " + held.micStatus + ", camera " + held.cameraStatus);
        ArrayList<View> rows = new ArrayList<>();
        // Finds the "(me)" label in the running page and walks up its parents to the member-list
        // row that holds it.
        running.getWindow().getDecorView().findViewsWithText(rows, "(me)", View.FIND_VIEWS_WITH_TEXT);
        View row = rows.get(0);
        while (!(row instanceof MoziMemberListItemView)) {
            row = (View) row.getParent();
        }
        assertEquals("Camera", ((TextView) row.findViewById(ViewIds.conf_member_list_item_camera)).getText().toString());
        View mic = ((MoziMemberListItemView) row).micStatusView.getMicView();
        // Renders the mic icon into an ARGB bitmap; the native graphics mode and fixed screen
        // qualifiers on this test give the drawing real pixels and a real size.
        Bitmap drawn = Bitmap.createBitmap(mic.getWidth(), mic.getHeight(), Bitmap.Config.ARGB_8888);
        mic.draw(new Canvas(drawn));
        // the closed mic is drawn struck through, corner to corner
        for (int i = 1; i < 20; i++) {
            // Samples 19 points on the top-left to bottom-right diagonal at i/20 of width and
            // height, with integer division: a 48x48 icon is sampled at (2,2), (4,4) up to
            // (45,45), and each point must have nonzero alpha.
            assertTrue("Mic not struck", Color.alpha(drawn.getPixel(mic.getWidth() * i / 20, mic.getHeight() * i / 20)) != 0);
        }
    }
}
