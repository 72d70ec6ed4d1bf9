package com.alibaba.dingtalk.cspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.R;
import com.alibaba.dingtalk.cspace.functions.members.SpaceMembersActivity;
import com.alibaba.dingtalk.cspace.functions.members.SpaceMembersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import unnamed.ResourceIds;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class SpaceMembersTest {

    private SpaceMembersActivity open(Intent extras) {
        Activity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        home.startActivity(new Intent(home, SpaceMembersActivity.class).putExtras(extras));
        return Robolectric.buildActivity(SpaceMembersActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
    }

    @Test
    public void collaboratorPicked_isAddedToTheDoc() {
        SpaceMembersActivity a = open(new Intent().putExtra("key_space_id", "s1").putExtra("key_file_id", "plan"));
        SpaceMembersFragment f = a.membersFragment;
        assertEquals("Permissions", a.getTitle().toString());
        assertEquals(View.VISIBLE, f.rootView.findViewById(ResourceIds.layout_empty).getVisibility());
        assertEquals("No collaborators yet", ((TextView) f.rootView.findViewById(ViewIds.tv_empty_tip)).getText().toString());

        shadowOf(a).clickMenuItem(R.id.space_members_add);
        // the contact picker answers with the people picked, tagged with the page's request
        ArrayList<UserIdentityObject> picked = new ArrayList<>();
        UserIdentityObject user = new UserIdentityObject();
        user.uid = 42;
        picked.add(user);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(a);
        broadcasts.sendBroadcast(new Intent("com.workapp.choose.people.from.contact")
                .putExtra("activity_identify", "another page").putParcelableArrayListExtra("choose_user_identities", picked));
        broadcasts.sendBroadcast(new Intent("com.workapp.choose.people.from.contact")
                .putExtra("activity_identify", f.memberPicker.getRequestCode()).putParcelableArrayListExtra("choose_user_identities", picked));
        ShadowLooper.idleMainLooper();
        assertEquals(1, f.listView.getAdapter().getCount());
        assertEquals("42", f.listView.getAdapter().getItem(0));

        // a second visit lists the kept collaborator
        a.finish();
        SpaceMembersActivity again = open(new Intent().putExtra("key_space_id", "s1").putExtra("key_file_id", "plan"));
        assertEquals(1, again.membersFragment.listView.getAdapter().getCount());
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void withoutItsEntryThePageCloses() {
        assertTrue(open(new Intent()).isFinishing());
    }
}
