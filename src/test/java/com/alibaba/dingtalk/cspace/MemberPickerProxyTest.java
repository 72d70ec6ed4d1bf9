package com.alibaba.dingtalk.cspace;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.model.OrgDeptObject;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.dingtalk.cspace.functions.members.MemberPickerProxy;
import com.alibaba.wukong.im.Conversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class MemberPickerProxyTest {

    @Test
    public void onlyPicksForThisRequestReachTheListener() {
        AppContextHolder.get().init(RuntimeEnvironment.getApplication());
        final List<Long> picked = new ArrayList<>();
        MemberPickerProxy proxy = new MemberPickerProxy(new MemberPickerProxy.OnPickListener() {
            @Override
            public void onPickContact(List<UserIdentityObject> contacts, List<OrgDeptObject> depts) {
                picked.add(contacts.get(0).uid);
            }

            @Override
            public void onPickGroup(List<Conversation> groups) {
            }
        }, () -> "req-1");
        proxy.registerContactReceiver();
        ArrayList<UserIdentityObject> users = new ArrayList<>();
        UserIdentityObject u = new UserIdentityObject();
        u.uid = 42;
        users.add(u);
        LocalBroadcastManager bm = MemberPickerProxy.getBroadcastManager();
        bm.sendBroadcast(new Intent("com.workapp.choose.people.from.contact")
                .putExtra("activity_identify", "other").putParcelableArrayListExtra("choose_user_identities", users));
        bm.sendBroadcast(new Intent("com.workapp.choose.people.from.contact")
                .putExtra("activity_identify", "req-1").putParcelableArrayListExtra("choose_user_identities", users));
        ShadowLooper.idleMainLooper();
        proxy.unregisterContactReceiver();
        assertEquals("[42]", picked.toString());
    }
}
