/*
 * Hosts the collaborator list for an online document as a members screen. On creation it checks
 * the host activity and the arguments, sets the title, and passes the space, file, conversation,
 * org and message identifiers from the arguments to DocMembersHelper.openMembers. When the view is
 * built it reworks the inherited empty-state views. The three invite callbacks only record click
 * events with SpmTracker.
 */
package com.alibaba.dingtalk.cspace.functions.onlinedoc.members;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.dingtalk.cspace.functions.members.SpaceMembersFragment;

import unnamed.ActivityUtils;
import unnamed.DocMembersHelper;
import unnamed.ResourceStrings;
import unnamed.SpmTracker;
import unnamed.ViewIds;
import unnamed.ViewUtils;

public class SpaceEditCollaboratorFragment extends SpaceMembersFragment {

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        Activity activity = this.getActivity();
        Bundle bundle = this.getArguments();
        // If either value is missing the screen cannot open: a toast is shown, the activity is
        // finished if it exists, and the method returns before any title is set or members are
        // loaded.
        if (activity == null || bundle == null) {
            ActivityUtils.showShortToast(ResourceStrings.dt_cspace_fail_tip);
            if (activity != null) {
                activity.finish();
            }
            return;
        }

        activity.setTitle(ResourceStrings.dt_space_auth_title);
        // These keys must match the keys the caller puts in the bundle. A missing string key
        // yields null, and a missing int key yields 0.
        DocMembersHelper.openMembers(this, activity,
                bundle.getString("key_space_id"),
                bundle.getString("key_file_id"),
                bundle.getInt("key_space_type"),
                bundle.getString("key_file_name"),
                bundle.getString("key_conv_id"),
                bundle.getString("key_org_id"),
                bundle.getString("key_msg_id"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Hides the empty-state icon and shows a no-members tip and description instead. The
        // lookups go through the inherited rootView, not the local view returned below.
        ImageView iconView = rootView.findViewById(ViewIds.iv_empty_icon);
        ViewUtils.setVisibility(iconView, View.GONE);

        TextView tipView = rootView.findViewById(ViewIds.tv_empty_tip);
        tipView.setText(ResourceStrings.dt_cspace_onlindoc_no_members_tip);
        ViewUtils.setVisibility(tipView, View.VISIBLE);

        TextView descView = rootView.findViewById(ViewIds.tv_empty_desc);
        descView.setText(ResourceStrings.dt_cspace_onlindoc_no_members_desc);
        ViewUtils.setVisibility(descView, View.VISIBLE);

        return view;
    }

    @Override
    public void onInviteAddMember() {
        SpmTracker.getInstance().ctrlClicked("cspace_file_mobile_invite_add");
    }

    @Override
    public void onInviteAddGroup() {
        SpmTracker.getInstance().ctrlClicked("cspace_file_mobile_invite_addgroup");
    }

    @Override
    public void onInviteManage() {
        SpmTracker.getInstance().ctrlClicked("cspace_file_mobile_invite_manage");
    }
}
