package com.alibaba.android.dingtalkui.grouplist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.widget.DtSwitchView;

/**
 * A settings list row: an action title (the value shown at the row's end) and a switch.
 */
public class DtCommonListItemView extends LinearLayout {

    private final TextView actionTitleView;
    private final DtSwitchView switchView;

    public DtCommonListItemView(Context context) {
        this(context, null);
    }

    public DtCommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        actionTitleView = new TextView(context);
        switchView = new DtSwitchView(context);
        addView(actionTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(switchView);
    }

    public DtSwitchView getSwitch() {
        return switchView;
    }

    public void setActionTitle(CharSequence title) {
        actionTitleView.setText(title);
    }

    /** What the row's end holds: 1 the switch; any other type (0 plain, 2 a link to a further page) no switch. */
    public void setActionType(int actionType) {
        switchView.setVisibility(actionType == 1 ? VISIBLE : GONE);
    }
}
