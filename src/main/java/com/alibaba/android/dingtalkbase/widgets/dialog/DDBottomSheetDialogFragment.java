package com.alibaba.android.dingtalkbase.widgets.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet that shows the layout getLayoutId names at getHeight, on getBackgroundDrawable;
 * subclasses wire the inflated view in initView.
 */
public abstract class DDBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public abstract int getLayoutId();

    /** Wires the sheet's views. */
    public void initView(View view) {
    }

    /** The sheet's height (a layout param value); wrap its content by default. */
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** The sheet's background; null keeps the window's own. */
    public Drawable getBackgroundDrawable() {
        return createBackground();
    }

    public Drawable createBackground() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getHeight());
        } else {
            params.height = getHeight();
        }
        view.setLayoutParams(params);
        Drawable background = getBackgroundDrawable();
        if (background != null) {
            view.setBackground(background);
        }
        initView(view);
        return view;
    }
}
