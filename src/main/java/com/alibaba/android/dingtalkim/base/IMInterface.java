package com.alibaba.android.dingtalkim.base;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import android.text.TextUtils;
import java.util.ArrayList;
import java.util.List;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.wukong.im.Conversation;

import java.io.Serializable;

import unnamed.BaseIMPlugin;
import unnamed.ModuleManager;

/**
 * What the chat module offers the rest of the program. This base is used while no chat
 * implementation is registered: it opens nothing and reports nothing available.
 */
@RegisterPlugin("module_im")
public class IMInterface extends BaseIMPlugin {
    public IMInterface() {
    }

    public IMInterface(boolean hasImpl) {
        super(hasImpl);
    }

    public static IMInterface getInstance() {
        return ModuleManager.getInstance().getModule(IMInterface.class);
    }

    public static IMInterface getInterfaceImpl() {
        return getInstance();
    }

    /** The AI audio broadcast player; this base has none (null). */
    public com.alibaba.android.dingtalkim.base.ai.audio.AudioBroadcastPlayer getAudioBroadcastPlayer() {
        return null;
    }

    public void setTabIndex(int index) {
    }

    public void openContactPicker(Activity activity) {
    }

    /** Opens the conversation picker; the pick is broadcast locally as com.workapp.conversation.FORWARD. */
    public void launchFromContext(android.content.Context context, android.content.Intent intent, Bundle extras, int requestCode) {
    }

    public void openUrlPage(Activity activity, String cid, Bundle extras, boolean newPage) {
    }

    public void openWebPage(Activity activity, String messageId, Bundle extras) {
    }

    public void openLink(Activity activity, Bundle extras, String action, String mimeType) {
    }

    // the system share sheet forwards what another app shares into a chat
    public void openChatPage(Activity activity, Bundle extras, String action, String mimeType, int flags) {
    }

    public void setNotificationMuted(Context context, String cid, boolean muted) {
    }

    /** Whether the app with this key sits in the main navigation bar; the base has no such bar. */
    public boolean isInMainNavigation(String appKey) {
        return false;
    }

    public boolean isConversationAvailable(Conversation conversation) {
        return false;
    }

    public boolean isJsApiConversation(Conversation conversation, long uid) {
        return false;
    }

    // without a chat implementation no emotion code is known, so the text stays as it is
    public android.text.SpannableString handleEmotions(Context context, CharSequence text, float emotionSizeDp,
            boolean isCenter, boolean animated) {
        return new android.text.SpannableString(text == null ? "" : text);
    }

    public android.text.SpannableString buildStyledText(Context context, CharSequence text, float emotionSizeDp,
            boolean isCenter, boolean animated) {
        return handleEmotions(context, text, emotionSizeDp, isCenter, animated);
    }

    /** Decides whether a conversation is left out of a session list. */
    public interface ConversationFilter {
    }

    /** A message to send or keep: its type and its data object. */
    public static class SendMessageObject implements Serializable, android.os.Parcelable {
        public int messageType;
        public Object messageData;

        public SendMessageObject() {
        }

        // sent as a parcelable list in result intents
        protected SendMessageObject(android.os.Parcel in) {
            messageType = in.readInt();
            messageData = in.readValue(SendMessageObject.class.getClassLoader());
        }

        @Override
        public void writeToParcel(android.os.Parcel out, int flags) {
            out.writeInt(messageType);
            out.writeValue(messageData);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SendMessageObject> CREATOR = new Creator<SendMessageObject>() {
            @Override
            public SendMessageObject createFromParcel(android.os.Parcel in) {
                return new SendMessageObject(in);
            }

            @Override
            public SendMessageObject[] newArray(int size) {
                return new SendMessageObject[size];
            }
        };
    }

    public static class GeoMessageObject implements Serializable {
        public double latitude;
        public double longitude;
        public String locationName;
        public String thumbUrl;
    }

    public static class VideoMessageObject implements Serializable {
        public String videoUrl;
        public String videoAuthUrl;
        public String thumbUrl;
        public String thumbAuthUrl;
        public String authCode;
        public String picAuthCode;
        public long duration;
        public long bitrate;
        public long size;
        public int width;
        public int height;
    }
    /** The members' nicks as a display name, "A、B、C"; withCurrentUser puts the signed-in user first. */
    public String formatMemberNames(List<UserProfileObject> profiles, boolean withCurrentUser) {
        return joinMemberNames(profiles, withCurrentUser, "\u3001");
    }

    /** The members' nicks, comma separated, from which a group's default avatar is drawn. */
    public String buildMemberNames(List<UserProfileObject> profiles, boolean withCurrentUser) {
        return joinMemberNames(profiles, withCurrentUser, ",");
    }

    private static String joinMemberNames(List<UserProfileObject> profiles, boolean withCurrentUser, String separator) {
        List<String> names = new ArrayList<>();
        UserProfileObject me = withCurrentUser ? UserEngineInterface.getInstance().getCurrentUserProfile() : null;
        if (me != null && !TextUtils.isEmpty(me.nick)) {
            names.add(me.nick);
        }
        if (profiles != null) {
            for (UserProfileObject profile : profiles) {
                if (profile != null && !TextUtils.isEmpty(profile.nick) && (me == null || profile.uid != me.uid)) {
                    names.add(profile.nick);
                }
            }
        }
        return TextUtils.join(separator, names);
    }

    // core: more of the chat module's offers; the base opens nothing and has no messages
    public void openChatWithExtras(Activity activity, String cid, Bundle extras) {
    }

    public void openConversationPage(Activity activity, String cid) {
    }

    public void openUserProfile(Activity activity, Conversation conversation,
                                com.alibaba.android.dingtalk.userbase.model.UserProfileObject profile, Bundle extras) {
    }

    /** Shows the status tag (emoji, icon or text) in the view; the base leaves the view as it is. */
    public void showTagView(android.widget.ImageView view, String emojiKey, String icon, String status, boolean animated) {
    }

    /** Sets the text a new conversation page starts with (the draft). */
    public void applyConversationExtras(Conversation conversation, String text, Bundle extras) {
    }

    public long getLastMessageTime(Conversation conversation) {
        return 0L;
    }

    public void fetchMessage(String cid, long messageId,
                             com.alibaba.android.dingtalkbase.rpc.ApiEventListener<com.alibaba.wukong.im.Message> listener) {
        if (listener != null) {
            listener.onException("unavailable", "No chat implementation");
        }
    }

    public void getMessageById(String cid, long messageId,
                               com.alibaba.android.dingtalkbase.rpc.ApiEventListener<com.alibaba.wukong.im.Message> listener) {
        fetchMessage(cid, messageId, listener);
    }

    /** The group's picture (media id or url) shown for the conversation; null for none. */
    public String getConversationName2(com.alibaba.wukong.im.Conversation conversation) {
        return conversation == null ? null : conversation.icon();
    }

    /** Finds the one-to-one conversation with uid in the sub-domain (1 personal, else main); none found is an error. */
    public void findConversation(final com.alibaba.android.dingtalkbase.rpc.ApiEventListener<Conversation> listener, long uid, int subDomainId) {
        com.alibaba.wukong.im.IMEngine.getIMService(com.alibaba.wukong.im.ConversationService.class).getSingleChatConversation(
                uid, subDomainId == 1 ? "personal" : "", false, new com.alibaba.wukong.Callback<Conversation>() {
                    @Override
                    public void onSuccess(Conversation conversation) {
                        listener.onDataReceived(conversation);
                    }

                    @Override
                    public void onException(String code, String reason) {
                        listener.onException(code, reason);
                    }

                    @Override
                    public void onProgress(Conversation data, int progress) {
                    }
                });
    }

    // group owner settings
    /** Whether the group's files go to its space of that id; this base has no space module, so they do not. */
    public boolean isCSpaceSyncOn(String cspaceId) {
        return false;
    }

    // rich input
    /** Sends the rich text to the conversation (its extension with it, the param's processor applied first); the callback gets the sent message. */
    public void sendRichTextMessage(Conversation conversation, SendRichTextParam param, final unnamed.DataCallback<com.alibaba.wukong.im.Message> callback) {
        com.alibaba.wukong.im.Message message = buildRichTextMessage(param);
        message.sendTo(conversation, new com.alibaba.wukong.Callback<com.alibaba.wukong.im.Message>() {
            @Override
            public void onSuccess(com.alibaba.wukong.im.Message result) {
                callback.onDataReceived(result);
            }

            @Override
            public void onException(String code, String reason) {
                callback.onException(code, reason);
            }
        });
    }

    /** Hands the rich text to the server to be sent at param.sendTime; the callback gets the id the server keeps it under. */
    public void sendScheduleRichTextMessage(Conversation conversation, SendRichTextParam param, final unnamed.DataCallback<String> callback) {
        if (conversation == null || com.alibaba.wukong.im.impl.IMServer.getInstance().findConversation(conversation.conversationId()) == null) {
            callback.onException(com.alibaba.wukong.im.impl.IMServer.ERR_NOT_FOUND, "conversation not found");
            return;
        }
        callback.onDataReceived(com.alibaba.wukong.im.impl.IMServer.getInstance().scheduleMessage(conversation.conversationId(), buildRichTextMessage(param), param.sendTime));
    }

    private static com.alibaba.wukong.im.Message buildRichTextMessage(SendRichTextParam param) {
        com.alibaba.wukong.im.Message message = com.alibaba.wukong.im.IMEngine.getIMService(com.alibaba.wukong.im.MessageBuilder.class)
                .buildRichTextMessage(param.mDesc, param.mPayloadV2, param.mAtUidMap);
        if (param.mExtra != null) {
            for (java.util.Map.Entry<String, String> entry : param.mExtra.entrySet()) {
                message.extension().put(entry.getKey(), entry.getValue());
            }
        }
        if (param.mProcessor != null) {
            param.mProcessor.process(message);
        }
        return message;
    }

    /** The message of the conversation held on this device with that id; the callback gets null when there is none. */
    public void getMessage(String cid, long messageId, unnamed.DataCallback<com.alibaba.wukong.im.Message> callback) {
        com.alibaba.wukong.im.conversation.ConversationImpl conversation = com.alibaba.wukong.im.impl.IMServer.getInstance().findConversation(cid);
        com.alibaba.wukong.im.Message found = null;
        if (conversation != null) {
            for (com.alibaba.wukong.im.Message message : conversation.getMessages()) {
                if (message.messageId() == messageId) {
                    found = message;
                }
            }
        }
        callback.onDataReceived(found);
    }
}
