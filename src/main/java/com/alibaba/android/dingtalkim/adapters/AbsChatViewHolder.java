package com.alibaba.android.dingtalkim.adapters;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.mgr.emotion.TextEmotionManager;
import com.alibaba.android.dingtalkim.topic.object.TextEmotionObject;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

import java.util.List;

import unnamed.ReplyInfo;
import unnamed.RichText;

/**
 * One row of the chat message list (kept as the row view's tag): the message it shows, its text
 * (or its picture: a picture's, an emotion's; a rich text's pictures under its text), and the reply quote bound to it.
 */
public class AbsChatViewHolder {
    public final View itemView;
    public final TextView contentView;
    public Message message;
    public ReplyInfo replyInfo;

    public AbsChatViewHolder(View itemView, TextView contentView) {
        this.itemView = itemView;
        this.contentView = contentView;
        itemView.setTag(this);
    }

    public void bind(Message message) {
        this.message = message;
        replyInfo = null;
        if (contentView != null) {
            contentView.setText(message == null ? null : message.summary());
        }
        // a picture shows its picture, an emotion its picture, or the text of a text emotion (which has none)
        MessageContent content = message == null ? null : message.messageContent();
        String picture = content instanceof MessageContent.ImageContent ? ((MessageContent.ImageContent) content).url() : null;
        if (content instanceof MessageContent.EmotionContent) {
            MessageContent.EmotionContent emotion = (MessageContent.EmotionContent) content;
            picture = TextUtils.isEmpty(emotion.url()) ? emotion.mediaId() : emotion.url();
            TextEmotionObject textEmotion = TextUtils.isEmpty(picture) ? TextEmotionManager.getInstance().getTextEmotion(emotion.emotionId()) : null;
            if (textEmotion != null && contentView != null) {
                contentView.setText(textEmotion.text);
            }
        }
        // a rich text with pictures shows its text, then its pictures in order (the first where a picture shows its own)
        String payload = content instanceof MessageContent.RichTextMessageContent ? ((MessageContent.RichTextMessageContent) content).getPayloadV2() : null;
        List<String> pictures = RichText.pictures(payload);
        if (!pictures.isEmpty()) {
            picture = pictures.get(0);
            if (contentView != null) {
                contentView.setText(RichText.text(payload));
            }
        }
        ImageView pictureView = itemView.findViewById(android.R.id.icon);
        pictureView.setVisibility(TextUtils.isEmpty(picture) ? View.GONE : View.VISIBLE);
        ((ImageMagician) Doraemon.getArtifact("IMAGE")).setImageDrawable(pictureView, picture, null);
        ViewGroup row = (ViewGroup) itemView;
        row.removeViews(row.indexOfChild(pictureView) + 1, row.getChildCount() - row.indexOfChild(pictureView) - 1);
        for (int i = 1; i < pictures.size(); i++) {
            ImageView nextView = new ImageView(itemView.getContext());
            nextView.setScaleType(pictureView.getScaleType());
            row.addView(nextView, new LinearLayout.LayoutParams((LinearLayout.LayoutParams) pictureView.getLayoutParams()));
            ((ImageMagician) Doraemon.getArtifact("IMAGE")).setImageDrawable(nextView, pictures.get(i), null);
        }
    }

    public long getMessageId() {
        return message == null ? 0L : message.messageId();
    }

    /** Blinks the row three times to point it out. */
    public void startBlink() {
        AlphaAnimation blink = new AlphaAnimation(1f, 0.3f);
        blink.setDuration(300L);
        blink.setRepeatMode(Animation.REVERSE);
        blink.setRepeatCount(5);
        itemView.startAnimation(blink);
    }

    /** Marks every place of keyword in the row's text. */
    public void highlightContent(String keyword) {
        if (contentView == null || TextUtils.isEmpty(keyword) || TextUtils.isEmpty(contentView.getText())) {
            return;
        }
        String text = contentView.getText().toString();
        SpannableString spannable = new SpannableString(text);
        for (int at = text.indexOf(keyword); at >= 0; at = text.indexOf(keyword, at + keyword.length())) {
            spannable.setSpan(new BackgroundColorSpan(Color.YELLOW), at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        contentView.setText(spannable);
    }

    public void bindReplyInfo(ReplyInfo info) {
        replyInfo = info;
    }

    /** The kind of bubble a row shows: one with the whole message menu, or one with part of it. */
    public enum ChatBubbleType {
        NORMAL,
        MENU_LIMITED
    }
}
