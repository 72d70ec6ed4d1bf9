/*
 * Shows the public itemBuilders in a vertical RecyclerView inside a bottom sheet. itemBuilders and
 * clickListener must be set before onCreateView runs. A row tap passes the sheet's dialog and the
 * row position to clickListener, then dismisses the sheet.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

/**
 * A bottom sheet listing action rows. A tap on a row tells the click listener its position and
 * closes the sheet.
 */
public class DtBottomSheetDialogV2Fragment extends BottomSheetDialogFragment {
    public List<DtActionSheetItemBuilder> itemBuilders;
    public DialogInterface.OnClickListener clickListener;
    /**
     * Null until onCreateView creates the list.
     */
    public RecyclerView list;

    /**
     * Subclasses can override this to supply a different adapter.
     */
    public DtBottomSheetDialogAdapter createAdapter(List<DtActionSheetItemBuilder> itemBuilders) {
        return new DtBottomSheetDialogAdapter(itemBuilders);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        DtBottomSheetDialogAdapter adapter = createAdapter(itemBuilders);
        adapter.itemClickListener = position -> {
            if (clickListener != null) {
                // The position goes in the `which` argument of DialogInterface.OnClickListener.
                clickListener.onClick(getDialog(), position);
            }
            // Dismisses even after the host's state is saved, and after the listener has run.
            dismissAllowingStateLoss();
        };
        list.setAdapter(adapter);
        return list;
    }
}
