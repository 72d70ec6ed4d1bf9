/*
 * Adapts a ChatMsgActivity to the interface the rich input helper calls. The conversation, list
 * view, adapter and chat context are read from the page, while the at-maps, the rich-text send and
 * the end of an edit go to the ChatRichInputHelper given by setHelper. The methods that touch the
 * helper dereference it directly, so setHelper must run before the input can send, append mentions
 * or stop an edit. The host is also its own voice-transcribe view, and it answers the voice,
 * gallery, emotion-tab, video and time-zone requests with null, empty or do-nothing results.
 */
package com.alibaba.android.dingtalkim.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.models.AddAppModel;
import com.alibaba.android.dingtalkbase.widgets.views.emoji.OnTextContextMenuClickListener;
import com.alibaba.android.dingtalkim.audio.controller.ChatVoiceController;
import com.alibaba.android.dingtalkim.chat.input.ChatRichInputHelper;
import com.alibaba.android.dingtalkim.chat.input.IChatRichInputHost;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgEmotionService;
import com.alibaba.android.dingtalkim.imtools.popup.PopupGalleryManager;
import com.alibaba.android.dingtalkim.voice.im.IChatVoiceTranscribeContract;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityUtils;
import unnamed.ChatMsgContext;
import unnamed.EmotionTabModel;
import unnamed.LayoutIds;
import unnamed.TranslateUtils;
import unnamed.VideoInfo;
import unnamed.ViewIds;

/**
 * The chat page as its rich input sees it: its conversation and list, and the send of what was
 * typed (through the page's input helper); its emotion button opens the page's emotion board. The
 * page has no voice recorder, emotion store or picture strip: those parts answer that there is none.
 */
public class ChatMsgRichInputHost implements IChatRichInputHost, IChatVoiceTranscribeContract.IChatVoiceTranscribeView {
    /** The picker's request code for pictures put into the input. */
    public static final int REQUEST_PICK_PICTURE = 1001;

    /**
     * The page owns every view and model this host reads; the host keeps no list or conversation
     * state of its own.
     */
    private final ChatMsgActivity page;
    private ChatRichInputHelper helper;

    public ChatMsgRichInputHost(ChatMsgActivity page) {
        this.page = page;
    }

    public void setHelper(ChatRichInputHelper helper) {
        this.helper = helper;
    }

    @Override
    public Activity getActivity() {
        return page;
    }

    @Override
    public Conversation getConversation() {
        return page.getConversation();
    }

    /** Mentions that come with a draft, a paste or an edited message join the input's own. */
    @Override
    public void appendAtInfo(Map<Long, String> atUidMap, Map<Long, String> atRoleMap) {
        // Either map may be null, and then that half is skipped. An incoming uid already in the
        // input's map replaces its name: {7:"Ann"} over {7:"A."} leaves {7:"Ann"}.
        if (atUidMap != null) {
            getAtUidMap().putAll(atUidMap);
        }
        if (atRoleMap != null) {
            getAtRoleMap().putAll(atRoleMap);
        }
    }

    @Override
    public boolean canShowAIReplyGuide() {
        // The AI reply guide is allowed only while the page is not finishing, so a closing page
        // never shows it.
        return !page.isFinishing();
    }

    /** Emotion search and store are VIP benefits, which stay unpaid. */
    @Override
    public boolean enableEmotionSearch() {
        return false;
    }

    @Override
    public boolean enableEmotionStore() {
        return false;
    }

    /** The add (+) panel's one app, the conference entry: a tap starts a conference from this chat. */
    @Override
    public List<View> getAddAppViews() {
        // The click listener built here calls getConversation() when it is tapped, so the
        // conference starts from the conversation the page has at that moment, not at build time.
        AddAppModel app = TelConfInterface.getInstance().buildAddAppModel(page, false, v -> TelConfInterface.getInstance().startConfFromConversation(page, getConversation()));
        // A new item view is inflated on each call and filled with the model's icon text, title
        // and click listener; the returned list always holds this one view.
        View view = LayoutInflater.from(page).inflate(LayoutIds.layout_flash_share_item_v2, null);
        ((TextView) view.findViewById(ViewIds.conf_share_item_icon_font)).setText(app.iconRes);
        ((TextView) view.findViewById(ViewIds.conf_share_item_text)).setText(app.title);
        view.setOnClickListener(app.onClickListener);
        List<View> views = new ArrayList<>();
        views.add(view);
        return views;
    }

    @Override
    public Map<Long, String> getAtRoleMap() {
        // Both at-maps are the helper's own objects, so appendAtInfo's putAll writes straight into
        // the input's live mention state.
        return (Map<Long, String>) helper.getAtRoleMap();
    }

    @Override
    public Map<Long, String> getAtUidMap() {
        return (Map<Long, String>) helper.getAtUidMap();
    }

    @Override
    public ChatMsgContext getChatMsgContext() {
        return page.chatMsgContext;
    }

    @Override
    public ChatVoiceController getChatVoiceController() {
        return null;
    }

    @Override
    public IChatVoiceTranscribeContract.IChatVoiceTranscribeView getChatVoiceTranscribeView() {
        // Voice results come back to this host, and its onVoiceRecognize and onVoiceComplete
        // ignore them.
        return this;
    }

    @Override
    public float getEmotionDpSize() {
        return 20f;
    }

    @Override
    public List<EmotionTabModel> getEmotionTabModels() {
        return new ArrayList<>();
    }

    @Override
    public int getListPaddingBottom() {
        return page.chatListView.getPaddingBottom();
    }

    @Override
    public void setListPaddingBottom(int padding) {
        // Only the bottom padding changes; left, top and right are read back and kept as they are.
        page.chatListView.setPadding(page.chatListView.getPaddingLeft(), page.chatListView.getPaddingTop(), page.chatListView.getPaddingRight(), padding);
    }

    @Override
    public long getMenuSeed() {
        // The identity hash of the page is the seed, so it stays the same for the life of this
        // page instance.
        return System.identityHashCode(page);
    }

    @Override
    public PopupGalleryManager getPopupGalleryManager() {
        return null;
    }

    @Override
    public Map<String, String> getTranslateExtension(String targetLanguage) {
        // A fresh map is built on each call and holds only the key "translate_language". For
        // example, "en" gives {translate_language=en}.
        Map<String, String> extension = new HashMap<>();
        extension.put("translate_language", targetLanguage);
        return extension;
    }

    @Override
    public long getTranslateMessageId() {
        return 0L;
    }

    @Override
    public boolean interceptNav2At(Conversation conversation) {
        return false;
    }

    @Override
    public boolean isConversationBanned() {
        Conversation conversation = getConversation();
        // A conversation counts as banned only when its "banned" extension is exactly the string
        // "1"; a missing conversation or any other value counts as not banned.
        return conversation != null && "1".equals(conversation.extension("banned"));
    }

    /** Nothing can be typed for a conversation that was not found, nor in a banned one. */
    @Override
    public boolean isInputOperationDisable() {
        return getConversation() == null || isConversationBanned();
    }

    @Override
    public boolean isInputTranslateEnable() {
        return TranslateUtils.isTranslateEnabled(getConversation());
    }

    @Override
    public void nav2PickPicture() {
        // The picked picture comes back to the page's onActivityResult under REQUEST_PICK_PICTURE,
        // not to this host, because the page starts the picker.
        page.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PICK_PICTURE);
    }

    @Override
    public boolean onClick(OnTextContextMenuClickListener.Menu menu) {
        return false;
    }

    @Override
    public void onEmotionClick(View view) {
        // A missing chat context, or a context without the emotion service, leaves the tap without
        // effect.
        ChatMsgEmotionService emotions = page.chatMsgContext == null ? null : page.chatMsgContext.getService(ChatMsgEmotionService.class);
        if (emotions != null) {
            emotions.showEmotionBoard();
        }
    }

    @Override
    public void scrollToBottom() {
        // Selects the adapter's last position; for example, 30 items selects index 29.
        page.chatListView.setSelection(page.chatItemAdapter.getCount() - 1);
    }

    /** The send key: what was typed goes out as a rich text. */
    @Override
    public void send() {
        // The whole send, mentions included, is left to the helper that owns the at-maps.
        helper.sendRichText();
    }

    /** Each picture goes out as a picture message of the conversation; a failure shows its reason. */
    @Override
    public void sendPictures(List<String> data, boolean isOriginal) {
        // One builder serves every path, and each picture is sent as its own message. A failure of
        // one does not stop the others, and an empty list sends nothing.
        MessageBuilder builder = IMEngine.getIMService(MessageBuilder.class);
        for (String path : data) {
            // The conversation is read again for each path, as the page reports it at that moment.
            builder.buildImageMessage(path, isOriginal).sendTo(getConversation(), new Callback<Message>() {
                // A successful send needs no action here.
                @Override
                public void onSuccess(Message result) {
                }

                @Override
                public void onException(String code, String reason) {
                    // Each failed picture shows its own error toast with its code and reason.
                    ActivityUtils.showErrorToast(code, reason);
                }
            });
        }
    }

    /**
     * Video sends are accepted and do nothing.
     */
    @Override
    public void sendVideo(VideoInfo videoInfo) {
    }

    @Override
    public void setTimeZoneVisible(boolean visible) {
    }

    @Override
    public void stopEditMsg() {
        helper.setEditMessage(null);
    }

    @Override
    public boolean userCustomTextContextOnClickListener() {
        return false;
    }

    @Override
    public String getConversationId() {
        return page.getConversationID();
    }

    @Override
    public void onVoiceRecognize(String text) {
    }

    @Override
    public void onVoiceComplete() {
    }
}
