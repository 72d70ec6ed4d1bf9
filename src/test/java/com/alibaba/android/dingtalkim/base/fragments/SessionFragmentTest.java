package com.alibaba.android.dingtalkim.base.fragments;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.dingtalkim.IMInterfaceImplTest;
import com.alibaba.android.dingtalkim.activities.ChatMsgActivityTest;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The home's Messages list follows the messages the sync stream brings while it is shown. */
@RunWith(RobolectricTestRunner.class)
public class SessionFragmentTest {

    @After
    public void tearDown() {
        IMServer.getInstance().clear();
    }

    private static List<String> rows(LauncherActivity home) {
        SessionFragment list = (SessionFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_app_container);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.adapter.getCount(); i++) {
            titles.add(list.adapter.getItem(i).title());
        }
        return titles;
    }

    @Test
    public void pushedMessagesBringTheirConversationsToTheTop() {
        String review = IMInterfaceImplTest.createGroup("Design review").conversationId();
        IMInterfaceImplTest.createGroup("Launch");
        LauncherActivity home = SignIn.asUser("13900000005", "pw");
        assertEquals(java.util.Arrays.asList("Launch", "Design review"), rows(home));

        // a group made while the list is shown is listed once a message arrives in it
        String ops = IMInterfaceImplTest.createGroup("Ops").conversationId();
        assertEquals(2, rows(home).size());
        ChatMsgActivityTest.pushReceived(ops, 9001L, "deploy at 5");
        assertEquals(java.util.Arrays.asList("Ops", "Launch", "Design review"), rows(home));

        // a new message in a listed one makes it the latest
        ChatMsgActivityTest.pushReceived(review, 9002L, "new mockups");
        assertEquals(java.util.Arrays.asList("Design review", "Ops", "Launch"), rows(home));
    }
}
