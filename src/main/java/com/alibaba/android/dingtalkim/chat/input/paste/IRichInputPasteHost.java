package com.alibaba.android.dingtalkim.chat.input.paste;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.widgets.views.emoji.OnTextContextMenuClickListener;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.BaseRichInputPanel;
import com.alibaba.android.dingtalkim.richtext.RichTextCopyHelper;
import com.alibaba.wukong.im.Conversation;

import java.util.Map;

/**
 * The input box rich text is pasted into.
 */
public interface IRichInputPasteHost {
    DingtalkBaseActivity activity();

    /** Merges the mentions that came with pasted text (either map may be null). */
    void appendAtInfo(Map<Long, String> atUidMap, Map<Long, String> atRoleMap);

    Conversation conversation();

    Map<Long, String> getAtRoleMap();

    Map<Long, String> getAtUidMap();

    BaseRichInputPanel getRichInputPanel();

    /** The copied rich text to paste from; none by default. */
    default RichTextCopyHelper getRichTextCopyHelper() {
        return null;
    }

    /** The host's own handling of a text-menu tap; not handled by default. */
    default boolean onClick(OnTextContextMenuClickListener.Menu menu) {
        return false;
    }

    /** Whether text-menu taps go to onClick; false by default. */
    default boolean useCustomTextContextClickListener() {
        return false;
    }
}
