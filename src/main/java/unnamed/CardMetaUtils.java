package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.wukong.im.Message;

/** A card's meta data carried in the message extension "cardMeta" (JSON with appId and cardId). */
public final class CardMetaUtils {
    private CardMetaUtils() {
    }

    /** The app and card a message's card meta names. */
    public static final class CardMeta {
        private final String appId;
        private final long cardId;

        CardMeta(String appId, long cardId) {
            this.appId = appId;
            this.cardId = cardId;
        }

        public String getAppId() {
            return appId;
        }

        public long getCardId() {
            return cardId;
        }
    }

    public static boolean hasCardMeta(Message message) {
        return getCardMeta(message) != null;
    }

    public static CardMeta getCardMeta(Message message) {
        String raw = message == null ? null : message.extension("cardMeta");
        if (raw == null || raw.isEmpty()) {
            return null;
        }
        try {
            JSONObject json = JSON.parseObject(raw);
            return json == null ? null : new CardMeta(json.getString("appId"), json.getLongValue("cardId"));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
