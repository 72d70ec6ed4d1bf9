package com.alibaba.android.dingtalkbase.dingui.grouplist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.widget.DtSwitchView;

/**
 * A business list row: an icon, the main title and, once a caller takes it, a switch at the end.
 */
public class DtBizListItemView extends LinearLayout {
    private final ImageView iconView;
    private final TextView titleMain;
    private final DtSwitchView switchView;
    private int iconMode;

    public DtBizListItemView(Context context) {
        this(context, null);
    }

    public DtBizListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        titleMain = new TextView(context);
        switchView = new DtSwitchView(context);
        switchView.setVisibility(GONE);
        addView(iconView);
        addView(titleMain, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(switchView);
    }

    public TextView getTitleMain() {
        return titleMain;
    }

    public void setTitleText(CharSequence text) {
        titleMain.setText(text);
    }

    /** How the icon is shown: 0 none; any other mode shows the icon drawable before the title. */
    public void setIconMode(int mode) {
        iconMode = mode;
        iconView.setVisibility(mode == 0 ? GONE : VISIBLE);
    }

    public void setIconDrawable(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    public DtSwitchView getSwitch() {
        switchView.setVisibility(VISIBLE);
        return switchView;
    }
}
