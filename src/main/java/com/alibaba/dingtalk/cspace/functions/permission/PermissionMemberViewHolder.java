/*
 * Builds one plain TextView row per permission member and fills it with the member's name and
 * role. createView must run before bindView, since bindView writes to the view that createView
 * made.
 */
package com.alibaba.dingtalk.cspace.functions.permission;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import unnamed.AclMember;

/**
 * One row of the permission members: the member's name and role.
 */
public class PermissionMemberViewHolder {

    public TextView textView;
    public PermissionSettingContract.PermissionSettingPresenter presenter;

    public View createView(Context context) {
        textView = new TextView(context);
        // 16dp converted to pixels: at density 2.0 this is 32, so the sides get 32 px and the top
        // and bottom 16 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad / 2, pad, pad / 2);
        return textView;
    }

    public void bindView(Context context, AclMember member, PermissionMemberAdapter adapter, View view) {
        // A null role shows the name alone; otherwise name "A" with role "editor" shows "A
        // (editor)".
        textView.setText(member.role == null ? member.name : member.name + " (" + member.role + ")");
    }

    public void setPresenter(PermissionSettingContract.PermissionSettingPresenter presenter) {
        this.presenter = presenter;
    }
}
