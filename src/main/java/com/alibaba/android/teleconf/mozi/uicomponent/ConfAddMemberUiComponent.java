package com.alibaba.android.teleconf.mozi.uicomponent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.R;

/** The create page's row for adding members to the conference. */
public class ConfAddMemberUiComponent extends ConfUiComponent {
    public ConfAddMemberUiComponent(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context, ViewGroup container) {
        TextView view = new TextView(context);
        view.setText(R.string.dt_conf_create_add_member);
        return view;
    }
}
