package com.alibaba.android.dingtalkim.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.R;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.android.dingtalkim.onebox.OneBoxCenter;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

import unnamed.ColorRes;
import unnamed.IconFontDrawable;
import unnamed.ResourceUtils;

/**
 * The chat page of one conversation (intent extra "conversation_id"): its header box with the
 * title, the message list and the input footer. Opening it marks the conversation read.
 */
public class ChatMsgActivity extends IMBaseActivity {
    public Conversation conversation;
    public OneBoxCenter oneBoxCenter;
    public ViewGroup headerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_msg_activity);
        String cid = getIntent().getStringExtra("conversation_id");
        ConversationService service = IMEngine.getIMService(ConversationService.class);
        conversation = cid == null || service == null ? null : service.getConversationFromMemory(cid);
        headerContainer = findViewById(R.id.chat_msg_header);
        findViewById(R.id.chat_msg_list).setVisibility(
                conversation != null && shouldShowConversation(conversation) ? View.VISIBLE : View.GONE);
        findViewById(R.id.chat_msg_input_footer).setVisibility(getChatInputFooterVisibility());
        initOneBoxCenter(false);
        resetInputPanel2();
    }

    @Override
    public void onResume() {
        super.onResume();
        clearUnreadMessages();
    }

    /** Whether the page lists the conversation's own messages. */
    public boolean shouldShowConversation(Conversation conversation) {
        return true;
    }

    public int getChatInputFooterVisibility() {
        return View.VISIBLE;
    }

    public void clearUnreadMessages() {
        if (conversation != null) {
            conversation.resetUnreadCount();
        }
    }

    /** Makes the header box with the conversation's title; shouldHideOpt leaves the box without its tap action. */
    public void initOneBoxCenter(boolean shouldHideOpt) {
        if (oneBoxCenter == null) {
            oneBoxCenter = new OneBoxCenter(headerContainer);
        }
        oneBoxCenter.setTitle(ConversationUtils.getConversationTitle(conversation));
        oneBoxCenter.setEnabled(!shouldHideOpt);
    }

    /** Sets the header's buttons up again after the input panel changed; the plain page has none. */
    public void resetInputPanel2() {
    }

    /** Closes the header box's panel; false when there is no box. */
    public boolean closeOneBoxPanel() {
        return oneBoxCenter != null;
    }

    /** The icon-font glyph of the string resource as a header icon. */
    public Drawable createTitleIcon(int iconRes, boolean selected) {
        return new IconFontDrawable(getString(iconRes), ResourceUtils.getColor(this, ColorRes.ui_common_action_icon_color));
    }

    /** The id of the message the page was last asked to jump to (0 for none). */
    public long anchorMessageId;

    public String getConversationID() {
        return conversation == null ? getIntent().getStringExtra("conversation_id") : conversation.conversationId();
    }

    public Conversation getConversation() {
        return conversation;
    }

    /** Jumps to the message of this conversation (the list then shows it), with the anchor params. */
    public void anchorMessage(String cid, long messageId, boolean highlight, Bundle params) {
        if (conversation == null || !cid.equals(conversation.conversationId())) {
            return;
        }
        anchorMessageId = messageId;
        getIntent().putExtra("anchor_message_id", messageId);
        getIntent().putExtra("anchor_highlight", highlight);
        if (params != null) {
            getIntent().putExtras(params);
        }
    }
}
