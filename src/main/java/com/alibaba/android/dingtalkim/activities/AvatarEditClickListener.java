/*
 * Responds to a tap on the group avatar on the settings screen. For a one-to-one chat it opens the
 * peer's profile instead. For a group it works out whether the user may edit the avatar, builds a
 * menu of up to three actions (view large, edit, remove) and shows it in a dialog. A user who may
 * not edit is shown the large avatar directly, and no menu appears. The menu adapter lives in this
 * listener, and the dialog builder is stored on the activity, so both are reused across taps.
 */
package com.alibaba.android.dingtalkim.activities;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.dingtalkbase.tools.DingtalkMenuAdapter;
import com.alibaba.android.dingtalkbase.tools.MenuObject;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.ArrayList;
import java.util.List;

import unnamed.GroupIconPermission;
import unnamed.ChatConfig;
import unnamed.StringRes5;

public class AvatarEditClickListener implements View.OnClickListener {

    private static transient ISurgeon $surgeonFlag;

    /**
     * The adapter is created lazily on the first group tap and then reused;
     * AvatarMenuClickListener reads it back through getAdapter to map a tapped position to a menu
     * item.
     */
    public DingtalkMenuAdapter adapter;
    public final ConversationSettingsActivity activity;

    public AvatarEditClickListener(ConversationSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-946531641")) {
            surgeon.surgeon$dispatch("-946531641", new Object[]{this, v});
            return;
        }
        // Nothing happens until the conversation is loaded.
        if (activity.dingtalkConversation == null || activity.dingtalkConversation.mConversation == null) {
            return;
        }

        // 兼容只有P2P没有群头像的情况
        if (!activity.isGroupConversation()) {
            // A non-group chat has no group avatar, so tapping it shows the other person's
            // profile.
            long userId = ConversationUtils.getPeerUid(activity.dingtalkConversation.mConversation);
            activity.showUserProfile(userId);
            return;
        }

        // Editing is allowed for the owner or an admin, or for anyone when the group is not
        // restricted to owner changes.
        boolean needCheckAuth = ConversationSettingsActivity.isOwner(activity) || ConversationSettingsActivity
                .isAdmin(activity) || !activity.dingtalkConversation.mConversation.getOnlyOwnerModifiable();

        // A custom avatar is identified by its media id; the group icon is the fallback and comes
        // from the "icon" extension when groupIcon() is empty.
        String avatorMediaId = ConversationUtils.getAvatarMediaId(activity.dingtalkConversation.mConversation);
        // 群头像为空时读取扩展字段
        String groupIcon = activity.dingtalkConversation.mConversation.groupIcon();
        if (TextUtils.isEmpty(groupIcon)) {
            groupIcon = activity.dingtalkConversation.mConversation.extension("icon");
        }

        // The default icon is kept so removal can be offered only when the current icon differs
        // from it, and so the view can be reset to it after a removal.
        String defaultIcon = activity.dingtalkConversation.mConversation.extension("groupDefaultIcon");
        // 此类群的编辑权限单独判断
        if (ChatConfig.hasCustomIconPermission(activity.dingtalkConversation.mConversation)) {
            needCheckAuth = GroupIconPermission.canEdit(activity.dingtalkConversation.mConversation);
        }

        List<MenuObject> menuObjectArrayList = new ArrayList<>();
        if (needCheckAuth) {
            // Viewing is offered only when some image exists; editing is always offered to a
            // permitted user.
            if (!TextUtils.isEmpty(avatorMediaId) || !TextUtils.isEmpty(groupIcon)) {
                // 原图查看
                menuObjectArrayList.add(new MenuObject(2, activity.getString(StringRes5.im_larger_image)));
            }
            // 编辑头像
            menuObjectArrayList.add(new MenuObject(3, activity.getString(StringRes5.im_update_group_icon)));

            // Removal is offered when a custom media id exists, or when the group icon is set and
            // differs from a non-empty default. For example, with no media id and the icon equal
            // to the default, the menu is only view and edit.
            if (!TextUtils.isEmpty(avatorMediaId)) {
                // 移除头像
                menuObjectArrayList.add(new MenuObject(1, activity.getString(StringRes5.im_remove_group_icon)));
            } else if (!TextUtils.isEmpty(groupIcon) && !TextUtils.isEmpty(defaultIcon) && !TextUtils.equals(groupIcon, defaultIcon)) {
                // 移除头像
                menuObjectArrayList.add(new MenuObject(1, activity.getString(StringRes5.im_remove_group_icon)));
            }
        } else {
            // 没有权限，可以查看头像
            if (!TextUtils.isEmpty(avatorMediaId)) {
                // The custom media id is preferred over the group icon for the large view.
                ConversationSettingsActivity.showLargeAvatar(activity, avatorMediaId);
            } else if (!TextUtils.isEmpty(groupIcon)) {
                ConversationSettingsActivity.showLargeAvatar(activity, groupIcon);
            }
        }

        // 点击弹出对话框
        if (null == adapter) {
            // The activity is passed to the adapter constructor.
            adapter = new DingtalkMenuAdapter(activity);
        }

        // Data is set even when the list is empty, which is the no-permission case.
        adapter.setData(menuObjectArrayList);

        // An empty list means nothing to choose, so no dialog is shown.
        if (menuObjectArrayList.size() > 0) {
            boolean reselect = false;
            // The builder and its item listener are created once and kept on the activity; on
            // later taps it is reused, so its AvatarMenuClickListener keeps the defaultIcon
            // captured on the first tap.
            if (null == ConversationSettingsActivity.getAvatarMenuBuilder(activity)) {
                ConversationSettingsActivity.setAvatarMenuBuilder(activity, new DDAppCompatAlertDialog.Builder(activity));
                ConversationSettingsActivity.getAvatarMenuBuilder(activity).setAdapter(adapter, new AvatarMenuClickListener(this, defaultIcon));
            } else {
                reselect = true;
            }

            // A reused builder already holds this adapter, so the adapter is told its data
            // changed.
            if (reselect) {
                adapter.notifyDataSetChanged();
            }
            // create() builds the dialog so that tapping outside can cancel it, and show() then
            // displays it.
            ConversationSettingsActivity.getAvatarMenuBuilder(activity).create().setCanceledOnTouchOutside(true);
            ConversationSettingsActivity.getAvatarMenuBuilder(activity).show();
        }
    }

    /**
     * Accessor that gives the menu item listener the adapter holding the current items.
     */
    public static DingtalkMenuAdapter getAdapter(AvatarEditClickListener listener) {
        return listener.adapter;
    }
}
