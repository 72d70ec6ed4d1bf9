package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.rimet.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet with a title bar (title, close button, divider) above content that the subclass
 * inflates through the callback given to applyParams.
 */
public class DtBottomCommonDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /** Fills the sheet: gets the sheet's root, below the title bar. */
    public interface ContentInflater {
        void onInflate(Context context, View rootView);
    }

    private CommonDialogParams params;
    private ContentInflater contentInflater;
    private View contentView;

    public void applyParams(CommonDialogParams params, ContentInflater inflater) {
        this.params = params;
        this.contentInflater = inflater;
    }

    /** The sheet's root view; null before onCreateView. */
    public View getContentView() {
        return contentView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dt_bottom_common_dialog, container, false);
        TextView title = root.findViewById(R.id.tv_nav_title);
        title.setText(params != null ? params.title : null);
        root.findViewById(R.id.iv_nav_close).setOnClickListener(this);
        contentView = root;
        if (contentInflater != null) {
            contentInflater.onInflate(inflater.getContext(), root);
        }
        return root;
    }

    @Override
    public void onClick(View v) {
        if (v != null && v.getId() == R.id.iv_nav_close) {
            dismiss();
        }
    }

    /** Adds the sheet even after the host saved its state. */
    public void showAllowingStateLoss(@NonNull FragmentManager manager, @Nullable String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
