package com.alibaba.android.dingtalkim.activities;

import static org.robolectric.Shadows.shadowOf;
import static com.alibaba.android.dingtalkim.activities.ChatEmotionPanelTest.finger;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.android.user.Members;
import com.alibaba.android.user.contact.activities.ContactPickerActivity;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import unnamed.ViewIds3;

/** The group chat's ⊕ panel holds the conference entry; through it, members picked are called into a new conference. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ChatConferenceEntryTest {

    @After
    public void tearDown() {
        IMServer.getInstance().clear();
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        if (session != null) {
            session.terminate(10004);
        }
    }

    /** The shown view in the window that reads the text. */
    public static View shown(View window, String text) {
        ArrayList<View> found = new ArrayList<>();
        window.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** The page the activity opened last, set up and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> page) {
        T opened = Robolectric.buildActivity(page, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    /** From the chat by finger: ⊕, "Video meeting", the sheet's "Video meeting", START MEETING: the running page, shown. */
    public static TeleVideoConfActivity startVideoMeeting(ChatMsgActivity chat) {
        finger(chat, chat.richInputPanel.defaultView.addAppButton);
        finger(chat, shown(chat.getWindow().getDecorView(), "Video meeting"));
        finger(chat, shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Video meeting"));
        TeleVideoConfActivity create = next(chat, TeleVideoConfActivity.class);
        finger(create, create.findViewById(ViewIds3.create_conf_start_btn));
        return next(create, TeleVideoConfActivity.class);
    }

    /** Ann (the accounts prefix then 0) signs in beside Bob (then 1) and Cora (then 2) of her org, opens "Team", and taps ⊕, then its "Video meeting": the call sheet shows. */
    private static ChatMsgActivity callSheet(String prefix) {
        long acme = Members.contacts().createOrg("Acme", Members.user(prefix + "0"), "Ann");
        Members.contacts().joinOrg(acme, Members.user(prefix + "1"), "Bob");
        Members.contacts().joinOrg(acme, Members.user(prefix + "2"), "Cora");
        ChatMsgActivity chat = ChatEmotionPanelTest.openTeam(prefix + "0");
        finger(chat, chat.richInputPanel.defaultView.addAppButton);
        finger(chat, shown(chat.getWindow().getDecorView(), "Video meeting"));
        return chat;
    }

    /** ⊕ shows "Video meeting"; a tap opens the call sheet, whose "Video meeting" opens the create page of the chat: Add members Bob and Cora, OK, Start: the new conference calls them. */
    @Test
    public void theConferenceEntryCallsThePickedMembersIntoANewConference() {
        ChatMsgActivity chat = callSheet("1390000192");
        finger(chat, shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Video meeting"));

        TeleVideoConfActivity create = next(chat, TeleVideoConfActivity.class);
        finger(create, ((ViewGroup) create.findViewById(ViewIds3.create_conf_add_member_host)).getChildAt(0));
        ContactPickerActivity picker = next(create, ContactPickerActivity.class);
        finger(picker, shown(picker.listView, "Bob"));
        finger(picker, shown(picker.listView, "Cora"));
        finger(picker, shown(picker.getWindow().getDecorView(), "OK"));
        finger(create, create.findViewById(ViewIds3.create_conf_start_btn));

        TeleVideoConfActivity running = next(create, TeleVideoConfActivity.class);
        // the running conference's page lists them
        shown(running.getWindow().getDecorView(), "Bob");
        shown(running.getWindow().getDecorView(), "Cora");
    }

    /** The call sheet's "Phone meeting" opens the member picker: Bob and Cora picked, OK: the create page of the chat's new voice conference opens with them (its row counts them), and its Start calls them. */
    @Test
    public void phoneMeetingCallsThePickedMembersIntoANewConference() {
        ChatMsgActivity chat = callSheet("1390000200");
        finger(chat, shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Phone meeting"));

        ContactPickerActivity picker = next(chat, ContactPickerActivity.class);
        finger(picker, shown(picker.listView, "Bob"));
        finger(picker, shown(picker.listView, "Cora"));
        finger(picker, shown(picker.getWindow().getDecorView(), "OK"));
        TeleVideoConfActivity create = next(chat, TeleVideoConfActivity.class);
        shown(create.getWindow().getDecorView(), "Add members (2)");
        finger(create, create.findViewById(ViewIds3.create_conf_start_btn));

        TeleVideoConfActivity running = next(create, TeleVideoConfActivity.class);
        // the running conference's page lists them, each with the Cancel of a call that rings
        shown(running.getWindow().getDecorView(), "Bob");
        shown(running.getWindow().getDecorView(), "Cora");
        shown(running.getWindow().getDecorView(), "Cancel");
    }
}
