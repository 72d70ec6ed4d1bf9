package com.alibaba.dingtalk.cspace.functions.members;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;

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

    public void onInviteAddMember() {
    }

    public void onInviteAddGroup() {
    }

    public void onInviteManage() {
    }
}
