/*
 * Backs a list of AclMember rows with a view-holder pattern. It also carries screen-wide state
 * (permission mode, group-wide edit, safe mode, link share, selected group id) and the presenter.
 * Each PermissionMemberViewHolder can read this state while binding, because the adapter passes
 * itself in.
 */
package com.alibaba.dingtalk.cspace.functions.permission;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.dingtalk.cspace.listbase.ArrayListAdapter;

import unnamed.AclMember;

public class PermissionMemberAdapter extends ArrayListAdapter<AclMember> {

    /**
     * Plain public flags with matching getters and setters. The setters do not refresh rows, so a
     * row shows a new value only on its next getView.
     */
    public int permissionMode = 0;
    public boolean groupAllUserEdit = false;
    public boolean safeMode = false;
    public boolean linkShare = false;

    public long selectedGroupId;

    public PermissionSettingContract.PermissionSettingPresenter presenter;

    public PermissionMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        PermissionMemberViewHolder partly;
        // A new row creates its holder and stores it as the view tag. A recycled row gets its
        // holder back from the tag, so every row view must carry one.
        if (convertView == null) {
            partly = new PermissionMemberViewHolder();
            convertView = partly.createView(context);
            convertView.setTag(partly);
        } else {
            partly = (PermissionMemberViewHolder) convertView.getTag();
        }

        // Rebinds on every call, recycled or not, and sets the presenter after binding, so each
        // holder gets the current presenter.
        partly.bindView(context, getItem(pos), this, convertView);
        partly.setPresenter(presenter);

        return convertView;
    }

    public long getSelectedGroupId() {
        return selectedGroupId;
    }

    public int getPermissionMode() {
        return permissionMode;
    }

    public boolean isSafeMode() {
        return safeMode;
    }

    public boolean isGroupAllUserEdit() {
        return groupAllUserEdit;
    }

    public boolean isLinkShare() {
        return linkShare;
    }

    public void setSafeMode(boolean isSafe) {
        safeMode = isSafe;
    }

    public void setGroupAllUserEdit(boolean isGroupAllUserEdit) {
        groupAllUserEdit = isGroupAllUserEdit;
    }

    public void setSelectedGroupId(long id) {
        selectedGroupId = id;
    }

    public void setPermissionMode(int mode) {
        permissionMode = mode;
    }

    public void setPresenter(PermissionSettingContract.PermissionSettingPresenter pres) {
        presenter = pres;
    }

    public void setLinkShare(boolean status) {
        linkShare = status;
    }
}
