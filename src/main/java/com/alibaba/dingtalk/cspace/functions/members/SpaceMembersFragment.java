package com.alibaba.dingtalk.cspace.functions.members;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.android.rimet.R;
import com.alibaba.dingtalk.cspace.functions.permission.PermissionSettingActivity;
import com.alibaba.dingtalk.cspace.functions.permission.PermissionSettingArgs;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;
import unnamed.ViewUtils;

/**
 * The members of a space entry: a list, or an empty state when there are none.
 */
public class SpaceMembersFragment extends DingtalkBaseFragment {

    public View rootView;
    public ListView listView;
    public final List<Member> members = new ArrayList<>();
    /** Hands the people picked in the contact picker to the page's entry (set once the entry is known). */
    public MemberPickerProxy memberPicker;
    /** The entry whose permissions "Manage" opens (set once the entry is known). */
    public PermissionSettingArgs permissionArgs;

    @Override
    public int getLayoutId() {
        return ResourceIds.space_members_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        listView = rootView.findViewById(ResourceIds.list_members);
        showMembers(members);
        return rootView;
    }

    /**
     * Shows the members; an empty list shows the empty state instead.
     */
    public void showMembers(List<Member> list) {
        if (list != members) {
            members.clear();
            members.addAll(list);
        }
        if (rootView == null) {
            return;
        }
        List<String> titles = new ArrayList<>();
        for (Member m : members) {
            titles.add(m.getTitle() != null ? m.getTitle() : m.getLabel());
        }
        listView.setAdapter(new ArrayAdapter<>(rootView.getContext(), android.R.layout.simple_list_item_1, titles));
        boolean empty = members.isEmpty();
        ViewUtils.setVisibility(listView, empty ? View.GONE : View.VISIBLE);
        ViewUtils.setVisibility(rootView.findViewById(ResourceIds.layout_empty), empty ? View.VISIBLE : View.GONE);
    }

    public boolean onBackPressed() {
        return false;
    }

    /** The host passes no inflater: the items are added by hand. */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, R.id.space_members_add, 0, R.string.dt_space_members_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(Menu.NONE, R.id.space_members_manage, 0, R.string.and_setting_rights);
    }

    /** "Add" opens the contact picker (the people picked come back to memberPicker); "Manage" the entry's permission settings. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.space_members_manage) {
            onInviteManage();
            if (permissionArgs != null) {
                startActivity(new Intent(getActivity(), PermissionSettingActivity.class).putExtra("intent_key_args", permissionArgs));
            }
            return true;
        }
        if (item.getItemId() != R.id.space_members_add) {
            return false;
        }
        onInviteAddMember();
        if (memberPicker != null) {
            memberPicker.registerContactReceiver();
            Bundle args = new Bundle();
            args.putString("activity_identify", memberPicker.getRequestCode());
            ContactInterface.getInterfaceImpl().startContactPicker(getActivity(), args);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        if (memberPicker != null) {
            memberPicker.unregisterContactReceiver();
        }
        super.onDestroy();
    }

    public void onInviteAddMember() {
    }

    public void onInviteAddGroup() {
    }

    public void onInviteManage() {
    }
}
