package com.alibaba.dingtalk.cspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.dingtalk.cspace.functions.members.SpaceMembersActivity;
import com.alibaba.dingtalk.cspace.functions.onlinedoc.members.SpaceEditCollaboratorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ResourceIds;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class SpaceMembersTest {

    @Test
    public void collaboratorPageShowsEmptyStateThenBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpaceMembersActivity.class);
        SpaceMembersActivity a = Robolectric.buildActivity(SpaceMembersActivity.class, intent).setup().get();
        SpaceEditCollaboratorFragment f = new SpaceEditCollaboratorFragment();
        Bundle args = new Bundle();
        args.putString("key_space_id", "s1");
        args.putString("key_file_id", "doc1");
        f.setArguments(args);
        a.membersFragment = f;
        a.getSupportFragmentManager().beginTransaction().add(ViewIds.fragment_container, f).commitNow();

        assertEquals("Permissions", a.getTitle().toString());
        assertEquals(View.VISIBLE, f.rootView.findViewById(ResourceIds.layout_empty).getVisibility());
        assertEquals(View.GONE, f.rootView.findViewById(ViewIds.iv_empty_icon).getVisibility());
        assertEquals("No collaborators yet", ((TextView) f.rootView.findViewById(ViewIds.tv_empty_tip)).getText().toString());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
