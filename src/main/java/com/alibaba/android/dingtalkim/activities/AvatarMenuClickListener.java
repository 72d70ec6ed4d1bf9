/*
 * Handles a choice in the group avatar menu by looking up the tapped position in the
 * AvatarEditClickListener adapter and acting on the item's menu id. Id 1 asks for confirmation
 * before removing the avatar, and its buttons are CancelAvatarClickListener and
 * RemoveAvatarClickListener. Id 2 shows the avatar at full size, and id 3 opens the group icon
 * editor. The default icon given at creation is read later by GroupIconUploadCallback after a
 * removal.
 */
package com.alibaba.android.dingtalkim.activities;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.tools.MenuObject;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.MessageChecks;
import unnamed.StringRes5;
import unnamed.ActivityUtil;

public class AvatarMenuClickListener implements DialogInterface.OnClickListener {

    private static transient ISurgeon $surgeonFlag;

    public final AvatarEditClickListener editListener;
    public final String defaultIcon;

    public AvatarMenuClickListener(AvatarEditClickListener editListener, String defaultIcon) {
        this.editListener = editListener;
        this.defaultIcon = defaultIcon;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-886406891")) {
            surgeon.surgeon$dispatch("-886406891", new Object[]{this, dialog, which});
            return;
        }
        // Positions outside the adapter range, including negative values such as those used for
        // dialog buttons, are ignored.
        if (which < 0 || which >= AvatarEditClickListener.getAdapter(editListener).getCount()) {
            return;
        }

        // Ids match those set in AvatarEditClickListener: 1 remove, 2 view large, 3 edit; any
        // other id does nothing.
        MenuObject menuObject = (MenuObject) AvatarEditClickListener.getAdapter(editListener).getItem(which);
        switch (menuObject.menuId) {
            case 1:
                // If MessageChecks.isIntercepted reports the conversation as intercepted, neither
                // removal nor editing starts.
                if (MessageChecks.isIntercepted(editListener.activity.dingtalkConversation.mConversation)) {
                    return;
                }

                // 移除头像
                DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(editListener.activity);
                // Removal runs only from the confirm button; cancel takes no action.
                builder.setMessage(StringRes5.remove_conversation_avatar_confirm)
                        .setNegativeButton(StringRes5.cancel, new CancelAvatarClickListener(this))
                        .setPositiveButton(StringRes5.sure,new RemoveAvatarClickListener(this));
                builder.show();
                break;

            case 2:
                // 原图查看
                if (null != editListener.activity.dingtalkConversation
                        && null != editListener.activity.dingtalkConversation.mConversation) {
                    // When there is no custom media id, the group icon is shown instead. Unlike
                    // the tap handler, this does not fall back to the "icon" extension.
                    String remoteUri = ConversationUtils.getAvatarMediaId(editListener.activity.dingtalkConversation.mConversation);
                    String groupIcon = editListener.activity.dingtalkConversation.mConversation.groupIcon();
                    //如果没有自定义头像，就换成群头像
                    ConversationSettingsActivity.showLargeAvatar(editListener.activity,
                            TextUtils.isEmpty(remoteUri) ? groupIcon : remoteUri);
                }
                break;

            case 3:
                // 上传头像
                if (null != editListener.activity.dingtalkConversation
                        && null != editListener.activity.dingtalkConversation.mConversation) {
                    if (MessageChecks.isIntercepted(editListener.activity.dingtalkConversation.mConversation)) {
                        return;
                    }
                    // Editing hands off to a separate editor screen for this conversation.
                    ActivityUtil.openGroupIconEditor(editListener.activity, editListener.activity.dingtalkConversation.mConversation);
                }
                break;

            default:
                break;
        }
    }

}
