package com.alibaba.android.dingtalkim.models.messageselecthandler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

import java.util.List;

/**
 * One action of the more menu over the messages picked in multi-select mode (forward, favourite...).
 */
public interface MessageSelectHandler {
    /** Shows the action's icon font; false when the action has an image icon instead. */
    boolean bindIconFont(DtIconFontTextView iconFont);

    void bindIconImage(ImageView iconView);

    void bindText(TextView textView);

    /** Sets up the whole item (e.g. its content description or enabled state). */
    void bindItemView(View itemView);

    /** Runs the action on the picked messages of conversation. */
    void onMenuClick(Conversation conversation, List<Message> messages);
}
