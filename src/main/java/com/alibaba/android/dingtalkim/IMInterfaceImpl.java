package com.alibaba.android.dingtalkim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.dingtalkim.activities.GroupConversationActivity;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;

import unnamed.ActivityUtil;

/**
 * The chat module's plugin: other parts reach the conversation picker and the chat pages through it.
 */
@RegisterPlugin("module_im_impl")
public class IMInterfaceImpl extends IMInterface {

    public IMInterfaceImpl() {
        super(true);
    }

    /** Opens the conversation picker with the intent's and the caller's options; the pick is broadcast locally as com.workapp.conversation.FORWARD. */
    @Override
    public void launchFromContext(Context context, Intent intent, Bundle extras, int requestCode) {
        Bundle options = new Bundle();
        if (intent != null && intent.getExtras() != null) {
            options.putAll(intent.getExtras());
        }
        if (extras != null) {
            options.putAll(extras);
        }
        ActivityUtil.navToSelectConversation(context, options);
    }

    /** What another app shared (its extras, action and type) goes to the conversation the user picks, whose chat then opens. */
    @Override
    public void openChatPage(Activity activity, Bundle extras, String action, String mimeType, int flags) {
        Bundle options = extras == null ? new Bundle() : new Bundle(extras);
        options.putString("share_action", action);
        options.putString("share_mime_type", mimeType);
        ActivityUtil.navToSelectConversation(activity, options);
    }

    /** The contacts' "My groups": the user's groups, with Create. */
    @Override
    public void openContactPicker(Activity activity) {
        activity.startActivity(new Intent(activity, GroupConversationActivity.class));
    }

    /** "contact_group_create" opens the group creation: the group's name, then its members. */
    @Override
    public void openConversationPage(Activity activity, String cid) {
        if ("contact_group_create".equals(cid)) {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(activity).to("https://qr.dingtalk.com/im/group_name_setting.html");
        }
    }
}
