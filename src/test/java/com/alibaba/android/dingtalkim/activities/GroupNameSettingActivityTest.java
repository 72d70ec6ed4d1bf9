package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ModuleManager;

@RunWith(RobolectricTestRunner.class)
public class GroupNameSettingActivityTest {
    static Bundle pickerArgs;

    public static class Contacts extends ContactInterface {
        @Override
        public void startContactPicker(Activity activity, Bundle args) {
            pickerArgs = args;
        }

        @Override
        public void fetchUserProfiles(List<Long> uids, ApiEventListener<List<UserProfileObject>> listener) {
            List<UserProfileObject> profiles = new ArrayList<>();
            for (Long uid : uids) {
                UserProfileObject p = new UserProfileObject();
                p.uid = uid;
                p.nick = "U" + uid;
                profiles.add(p);
            }
            listener.onDataReceived(profiles);
        }
    }

    @Test
    public void pickedMembersMakeTheNamedGroup() {
        IMServer.getInstance().clear();
        ModuleManager.getInstance().register(ContactInterface.class, new Contacts());
        Intent intent = new Intent().putExtra("avatar", "a.png").putExtra("choose_enterprise_oid", 100L);
        GroupNameSettingActivity activity = Robolectric.buildActivity(GroupNameSettingActivity.class, intent).setup().get();
        activity.groupNameEditor.setText("Launch team");
        activity.onOptionsItemSelected(new RoboMenuItem(1));
        GroupNameSettingActivity.ChoosePeopleFromContactLogic logic =
                (GroupNameSettingActivity.ChoosePeopleFromContactLogic) pickerArgs.getSerializable("choose_people_from_contact_logic");
        logic.doLogic(activity, new Object[]{new Intent().putExtra("choose_user_ids", new long[]{2L, 3L})});
        shadowOf(Looper.getMainLooper()).idle();
        ConversationImpl group = IMServer.getInstance().findConversation("group:1");
        assertEquals("Launch team", group.title());
        assertEquals("100", group.extension("id"));
        assertEquals(2, group.getMembers().size());
    }
}
