/*
 * Shows a two-choice dialog for one group action. The choice is written into the hosting
 * activity's GroupManageOperationViewModel as a GroupPermissionState that pairs the action from
 * the arguments with the chosen status.
 */
package com.alibaba.android.dingtalkim.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import unnamed.GroupPermissionState;
import unnamed.StringRes5;

/**
 * Asks who may do a group action ("group_action_permission"), under the title
 * "group_action_title"; the choice goes to the activity's GroupManageOperationViewModel.
 */
public class GroupActionPermissionBottomSheetFragment extends DialogFragment {
    /**
     * The arguments must carry the title and the action, because onCreateDialog reads them with
     * requireArguments, which throws when none were set.
     */
    public static GroupActionPermissionBottomSheetFragment newInstance(Bundle args) {
        GroupActionPermissionBottomSheetFragment fragment = new GroupActionPermissionBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        final GroupOperationPermissionStatus[] statuses = GroupOperationPermissionStatus.values();
        // Items follow the order of GroupOperationPermissionStatus.values(), so which 0 maps to
        // ALL_MEMBERS and which 1 to ONLY_MASTER_AND_ADMIN.
        CharSequence[] items = {
                getString(StringRes5.dt_im_conv_setting_admin_all_group_member),
                getString(StringRes5.dt_im_conv_setting_admin_only_owner_admins)};
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("group_action_title"))
                .setItems(items, (dialog, which) -> new ViewModelProvider(requireActivity())
                        .get(GroupManageOperationViewModel.class).getGroupPermissionLiveData()
                        .setValue(new GroupPermissionState(
                                (GroupOperationPermission) args.getSerializable("group_action_permission"), statuses[which])))
                .create();
    }
}
