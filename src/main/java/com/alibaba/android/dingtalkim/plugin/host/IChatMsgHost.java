package com.alibaba.android.dingtalkim.plugin.host;

/**
 * The chat page as the plugins on it see it.
 */
public interface IChatMsgHost {
    default android.app.Activity getActivity() {
        return null;
    }

    default com.alibaba.wukong.im.Conversation getConversation() {
        return null;
    }

    /** Shows the rich-text input in the page; false when this page cannot, so the editor page opens. */
    default boolean nav2RichInput(com.alibaba.android.dingtalkim.chat.input.RichInputParam param) {
        return false;
    }

    // chat rich input
    /** The page as the app's base activity. */
    default com.alibaba.android.dingtalkbase.DingtalkBaseActivity getDingtalkActivity() {
        return (com.alibaba.android.dingtalkbase.DingtalkBaseActivity) getActivity();
    }

    /** The lifecycle the page's work is bound to: the page's. */
    default androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
        return (androidx.lifecycle.LifecycleOwner) getActivity();
    }
}
