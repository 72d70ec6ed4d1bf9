/*
 * Builds a plain list dialog from the option models passed in its arguments. When a row is tapped,
 * it publishes that model on a LiveData of a view model scoped to the hosting activity, so any
 * observer there receives the choice without a direct reference to this fragment.
 */
package com.alibaba.android.dingtalkim.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.dingtalkim.models.idl.ShowHistoryMsgOptionModel;

import java.util.ArrayList;
import java.util.List;

/** Asks how much history new members see, among the options "history_select_items"; the choice goes to the activity's GroupManageOperationViewModel. */
public class NewGroupMemberShowHistoryBottomSheetFragment extends DialogFragment {
    /**
     * The bundle is the only source of options, so callers must put the list under
     * "history_select_items" before showing the fragment.
     */
    public static NewGroupMemberShowHistoryBottomSheetFragment newInstance(Bundle args) {
        NewGroupMemberShowHistoryBottomSheetFragment fragment = new NewGroupMemberShowHistoryBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A missing key yields null, which becomes an empty list, so the dialog opens with no rows
        // instead of failing on size().
        final List<ShowHistoryMsgOptionModel> options = (ArrayList<ShowHistoryMsgOptionModel>) requireArguments().getSerializable("history_select_items");
        final List<ShowHistoryMsgOptionModel> list = options == null ? new ArrayList<>() : options;
        CharSequence[] items = new CharSequence[list.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = list.get(i).text;
        }
        // Labels were built in list order, so the tapped index `which` selects the matching model
        // from the same list, e.g. row 2 publishes list.get(2).
        return new AlertDialog.Builder(requireContext())
                .setItems(items, (dialog, which) -> new ViewModelProvider(requireActivity())
                        .get(GroupManageOperationViewModel.class).getShowHistoryOptionLiveData().setValue(list.get(which)))
                .create();
    }
}
