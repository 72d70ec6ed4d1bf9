package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.base.model.BotModelObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One-to-one conversations with robots: the robots added on this device, by id.
 */
public class OtoConversationManager {
    public static final String ERR_BOT_NOT_FOUND = "bot_not_found";

    private static final OtoConversationManager INSTANCE = new OtoConversationManager();

    private final Map<Long, BotModelObject> bots = new ConcurrentHashMap<>();

    public static OtoConversationManager getInstance() {
        return INSTANCE;
    }

    /** Keeps a robot once it has been added. */
    public void putBot(BotModelObject bot) {
        if (bot != null) {
            bots.put(bot.botId, bot);
        }
    }

    public void getBot(long botId, ApiEventListener<BotModelObject> listener) {
        if (listener == null) {
            return;
        }
        BotModelObject bot = bots.get(botId);
        if (bot == null) {
            listener.onException(ERR_BOT_NOT_FOUND, "robot not found");
        } else {
            listener.onDataReceived(bot);
        }
    }

    /** Opens (creating when missing) the one-to-one conversation with the robot user uid; the listener gets its cid. */
    public void createOTO(long uid, final ApiEventListener<String> listener) {
        com.alibaba.wukong.im.IMEngine.getIMService(com.alibaba.wukong.im.ConversationService.class).createConversation(new com.alibaba.wukong.Callback<com.alibaba.wukong.im.Conversation>() {
            @Override
            public void onSuccess(com.alibaba.wukong.im.Conversation conversation) {
                if (listener != null) {
                    listener.onDataReceived(conversation == null ? null : conversation.conversationId());
                }
            }

            @Override
            public void onProgress(com.alibaba.wukong.im.Conversation data, int progress) {
            }

            @Override
            public void onException(String code, String reason) {
                if (listener != null) {
                    listener.onException(code, reason);
                }
            }
        }, "", "", null, 1, uid);
    }
}
