package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

import java.util.HashMap;
import java.util.Map;

/** The IM services of the app; the group setting service writes a group's switches to the IM server. */
public final class ImServiceCenter {
    private static final ImServiceCenter INSTANCE = new ImServiceCenter();
    private final GroupSettingService groupSettingService = new GroupSettingService();

    public static ImServiceCenter getInstance() {
        return INSTANCE;
    }

    public GroupSettingService getGroupSettingService() {
        return groupSettingService;
    }

    /** Sets a group's switches ("1" on, "0" off), kept as the conversation's extensions. */
    public static class GroupSettingService {
        /** Whether members may not add each other as friends (extension "forbid_add_friend"). */
        public void setAddFriendForbidden(String cid, String value, ApiEventListener<Void> listener) {
            put(cid, "forbid_add_friend", value, listener);
        }

        /** Whether members may only chat one-to-one with the admins (extension "singleChatWithAdminOnly"). */
        public void setMembersToSingleChatWithAdmin(String cid, String value, ApiEventListener<Void> listener) {
            put(cid, "singleChatWithAdminOnly", value, listener);
        }

        /** Whether the group can be found by its number (extension "groupSearchable"). */
        public void setGroupSearchable(String cid, String value, ApiEventListener<Void> listener) {
            put(cid, "groupSearchable", value, listener);
        }

        /** Whether the group's files go to its org's space (extension "orgGroupSync"). */
        public void setOrgGroupSync(String cid, String value, ApiEventListener<Void> listener) {
            put(cid, "orgGroupSync", value, listener);
        }

        private void put(String cid, final String key, final String value, final ApiEventListener<Void> listener) {
            IMEngine.getIMService(ConversationService.class).getConversation(new Callback<Conversation>() {
                @Override
                public void onSuccess(Conversation conversation) {
                    Map<String, String> extension = conversation == null ? null : conversation.extension();
                    if (extension == null) {
                        listener.onException("14001", "conversation not found");
                        return;
                    }
                    Map<String, String> updated = new HashMap<String, String>(extension);
                    updated.put(key, value);
                    conversation.updateExtension(updated, new Callback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            listener.onDataReceived(null);
                        }

                        @Override
                        public void onException(String code, String reason) {
                            listener.onException(code, reason);
                        }
                    });
                }

                @Override
                public void onException(String code, String reason) {
                    listener.onException(code, reason);
                }
            }, cid);
        }
    }
}
