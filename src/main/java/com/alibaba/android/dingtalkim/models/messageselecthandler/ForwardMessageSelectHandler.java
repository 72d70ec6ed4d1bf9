package com.alibaba.android.dingtalkim.models.messageselecthandler;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalkim.R;
import com.alibaba.android.dingtalkim.activities.SelectConversationActivity;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageBuilder;
import com.alibaba.wukong.im.MessageContent;

import java.util.List;

import unnamed.FeatureSwitch;

/** Forwards the picked messages to the chat the user picks (their text, their picture, or their rich text with its pictures). */
public class ForwardMessageSelectHandler implements MessageSelectHandler {
    private final Activity activity;

    public ForwardMessageSelectHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean bindIconFont(DtIconFontTextView iconFont) {
        return false;
    }

    @Override
    public void bindIconImage(ImageView iconView) {
    }

    @Override
    public void bindText(TextView textView) {
        textView.setText(R.string.forward);
    }

    @Override
    public void bindItemView(View itemView) {
        itemView.setContentDescription(activity.getString(R.string.forward));
    }

    @Override
    public void onMenuClick(Conversation conversation, final List<Message> messages) {
        final LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);
        // a picker closed without a pick (Back) takes the receiver away, so nothing is forwarded then or with a later pick
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.unregisterReceiver(this);
                Conversation to = IMEngine.getIMService(ConversationService.class)
                        .getConversationFromMemory(intent.getStringExtra("conversation_id"));
                MessageBuilder builder = IMEngine.getIMService(MessageBuilder.class);
                for (Message message : messages) {
                    MessageContent content = message.messageContent();
                    Message copy = content instanceof MessageContent.ImageContent
                            ? builder.buildImageMessage(((MessageContent.ImageContent) content).url(), ((MessageContent.ImageContent) content).isOriginal())
                            : content instanceof MessageContent.RichTextMessageContent && FeatureSwitch.isRichTextPicSupportForwardEnabled()
                            ? builder.buildRichTextMessage(message.summary(), ((MessageContent.RichTextMessageContent) content).getPayloadV2(), null)
                            : builder.buildTextMessage(message.summary());
                    copy.sendTo(to, null);
                }
            }
        };
        broadcasts.registerReceiver(receiver, new IntentFilter("com.workapp.conversation.FORWARD"));
        SelectConversationActivity.whenClosed(activity, () -> broadcasts.unregisterReceiver(receiver));
        IMInterface.getInstance().launchFromContext(activity, null, new Bundle(), 0);
    }
}
