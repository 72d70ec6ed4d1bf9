/*
 * Shows a conversation that aggregates messages, reusing ChatMsgActivity but with the input footer
 * hidden and the conversation's own display turned off. The one-box panel is initialised disabled
 * and without a listener. When the input panel resets, two buttons are added to it: a menu button
 * that opens the second-level conversation list and a settings button that opens the settings
 * page. Both pass the current conversation id as an intent extra. The unread count for this
 * entrance conversation is cleared on every resume.
 */
package com.alibaba.android.dingtalkim.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkim.onebox.OneBoxCenter;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

import unnamed.ColorRes;
import unnamed.DrawableUtils;
import unnamed.Logger2;
import unnamed.ResourceUtils;
import unnamed.SecondConvListRoute;
import unnamed.StringRes5;

/**
 * 聚合消息会话的页面
 */
public class AggMsgActivity extends ChatMsgActivity {

    /**
     * Fills the navigator-supplied intent in place and returns the same object. The mute-option
     * flag is set for the settings page.
     */
    public static Intent buildSettingIntent(String conversationId, Intent intent) {
        intent.putExtra("conversation_id", conversationId);
        intent.putExtra("intent_key_enable_show_mute", true);
        return intent;
    }

    @Override
    public boolean shouldShowConversation(Conversation conversation) {
        return false;
    }

    @Override
    public int getChatInputFooterVisibility() {
        return View.GONE;
    }

    @Override
    public void clearUnreadMessages() {
        if (conversation == null) {
            return;
        }
        // 清除当前会话的聚合sdk UnreadCount
        IMEngine.getIMService(ConversationService.class).clearAllUnreadCountByEntranceCid(
                conversation.conversationId(), false, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        clearUnreadMessages();
    }

    @Override
    public void initOneBoxCenter(boolean shouldHideOpt) {
        // The shouldHideOpt argument is ignored; the base class always sees false. The box is then
        // disabled and its listener removed.
        super.initOneBoxCenter(false);
        oneBoxCenter.setEnabled(false);
        oneBoxCenter.setListener(null);
    }

    @Override
    public void resetInputPanel2() {
        // Buttons are added only when closeOneBoxPanel reports true; otherwise the panel is left
        // unchanged.
        if (!closeOneBoxPanel()) {
            return;
        }
        if (oneBoxCenter != null) {
            // The menu button gets no content description; only the settings button is given one.
            addActionButton(oneBoxCenter, StringRes5.icon_menu, null, v -> onMenuClicked(v));
            addActionButton(oneBoxCenter, StringRes5.icon_setting, getString(
                    StringRes5.title_activity_settings), v -> onSettingClicked(v));
        }
    }

    public final void addActionButton(@NonNull OneBoxCenter box, int yicon, String desc,
                                 View.OnClickListener listener) {
        int color = ResourceUtils.getColor(ColorRes.ui_common_action_icon_color);
        Drawable drawable = createTitleIcon(yicon, false);
        View button = box.createButton(drawable, 0);
        if (button != null) {
            button.setOnClickListener(listener);
            if (desc != null) {
                button.setContentDescription(desc);
            }
            box.addView(button);
        }
        // The tint is applied to the same drawable instance handed to createButton, so the button
        // shows it. It also runs when createButton returns null.
        DrawableUtils.tint(drawable, color);
    }


    private void onMenuClicked(View v) {
        navigateToSecondConvList();
    }

    public final void navigateToSecondConvList() {
        if (conversation == null) {
            Logger2.error("AggMsgActivity", "navToSecondConvList fail conv object is null");
            return;
        }
        // The id is captured before navigation, so the intent lambda uses the value read at the
        // time of the click.
        String cid = conversation.conversationId();
        Navigator navigator = (Navigator) Doraemon.getArtifact("NAVIGATOR");
        navigator.from(this).to(SecondConvListRoute.getRoute(), intent -> buildConvListIntent(cid, intent));
        Logger2.info("AggMsgActivity", "navToSecondConvList, cid=", cid);
    }

    /**
     * Unlike buildSettingIntent, only the conversation id is added, with no mute flag.
     */
    public static Intent buildConvListIntent(String conversationId, Intent intent) {
        intent.putExtra("conversation_id", conversationId);
        return intent;
    }

    private void onSettingClicked(View v) {
        navigateToSetting();
    }

    public final void navigateToSetting() {
        // A missing conversation is logged and navigation is skipped, since there would be no id
        // to pass.
        if (conversation == null) {
            Logger2.error("AggMsgActivity", "navToSetting fail conv object is null");
            return;
        }
        String cid = conversation.conversationId();
        Navigator navigator = (Navigator) Doraemon.getArtifact("NAVIGATOR");
        navigator.from(this).
                to("https://qr.dingtalk.com/conversation/public_settings.html", intent -> buildSettingIntent(cid, intent));
        Logger2.info("AggMsgActivity", "navToSetting, cid=", cid);
    }
}
