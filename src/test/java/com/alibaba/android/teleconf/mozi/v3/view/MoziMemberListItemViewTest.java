package com.alibaba.android.teleconf.mozi.v3.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziKickMembersModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.laiwang.idl.server.MoziConfServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfCreateParams;
import unnamed.ServiceLocator2;
import unnamed.ViewIds;

/** The running conference's page lists its members; the host cancels the call to a callee from its row. */
@RunWith(RobolectricTestRunner.class)
public class MoziMemberListItemViewTest {
    private final List<String> statuses = new ArrayList<>();

    @Test
    public void hostCancelsTheCallToACalleeFromTheRunningPage() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        LocalBroadcastManager.getInstance(launcher).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                statuses.add(String.valueOf(intent.getExtras() == null ? null : intent.getExtras().get("tele_conf_status")));
            }
        }, new IntentFilter("com.alibaba.android.rimet.teleconf.status"));
        ConfCreateParams params = new ConfCreateParams();
        params.confTitle = "Weekly sync";
        params.calleeList.add(2002L);
        TelConfInterface.getInstance().createConf(launcher, params, null);
        ShadowLooper.idleMainLooper();
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        ActivityController<TeleVideoConfActivity> page = Robolectric.buildActivity(TeleVideoConfActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();

        MoziMemberListItemView callee = null;
        for (View row : rows(page.get().getWindow().getDecorView(), new ArrayList<>())) {
            if (((MoziMemberListItemView) row).member.getUid().equals("2002")) {
                callee = (MoziMemberListItemView) row;
            }
        }
        TextView cancel = callee.findViewById(ViewIds.conf_manage_invite);
        assertEquals("Cancel", cancel.getText().toString());
        cancel.performClick();
        List<Object> received = ((MoziConfServer) ServiceLocator2.getService(MoziConfAppService.class)).getReceived();
        MoziKickMembersModel kick = (MoziKickMembersModel) received.get(received.size() - 1);
        assertEquals(session.getConfId() + " 2002", kick.conferenceId + " " + kick.kickedUserList.get(0).userId);
        // the server pushes the conference's members: the callee's row leaves the page
        ShadowLooper.idleMainLooper();
        assertTrue(rows(page.get().getWindow().getDecorView(), new ArrayList<>()).stream()
                .noneMatch(row -> ((MoziMemberListItemView) row).member.getUid().equals("2002")));

        // the page makes the session's status heard while it shows it, and none once closed
        page.destroy();
        ShadowLooper.idleMainLooper();
        assertEquals("[" + IConfSession.ConfState.Running.ordinal() + ", null]", statuses.toString());
        session.terminate(10004);
    }

    /** A new account goes by its account name: the own row of the conference it creates reads that name with "(me)". */
    @Test
    public void ownRowShowsTheNameOfTheNewAccount() throws InterruptedException {
        LauncherActivity home = SignIn.asUser("13900000391", "pw");
        ConfCreateParams params = new ConfCreateParams();
        params.confTitle = "Budget review Q3";
        TelConfInterface.getInstance().createConf(home, params, null);
        ShadowLooper.idleMainLooper();
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        ActivityController<TeleVideoConfActivity> page = Robolectric.buildActivity(TeleVideoConfActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        TextView name = rows(page.get().getWindow().getDecorView(), new ArrayList<>()).get(0).findViewById(ViewIds.conf_member_list_item_name);
        // the member's profile comes from the contact server on a worker thread
        for (int i = 0; i < 100 && !name.getText().toString().startsWith("13900000391"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("13900000391(me)", name.getText().toString());
        page.destroy();
        session.terminate(10004);
        UserContext.getInstance().setCurrentUid(0L);
    }

    private static List<View> rows(View view, List<View> found) {
        if (view instanceof MoziMemberListItemView) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
