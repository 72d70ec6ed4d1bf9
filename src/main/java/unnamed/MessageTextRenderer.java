package unnamed;

import android.content.Context;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Message;

/**
 * Renders a message's text with its emotions drawn in and keeps the result in MessageSpanCache.
 */
public final class MessageTextRenderer {
    private MessageTextRenderer() {
    }

    /** How texts are rendered: emotions as pictures. */
    public static class RenderConfig {
        public final boolean drawEmotions;

        public RenderConfig(boolean drawEmotions) {
            this.drawEmotions = drawEmotions;
        }
    }

    private static final RenderConfig RENDER_CONFIG = new RenderConfig(true);

    public static RenderConfig getRenderConfig() {
        return RENDER_CONFIG;
    }

    /** Renders message's text (emotions at most emotionMaxDp big) into the cache, then reports success. */
    public static void preload(Context context, Message message, RenderConfig config, float emotionMaxDp, Callback<Void> callback) {
        CharSequence text = message.summary() == null ? "" : message.summary();
        if (config.drawEmotions) {
            text = EmojiParser.getInstance().handleEmotions(context, text, emotionMaxDp);
        }
        MessageSpanCache.put(message.messageId(), text);
        callback.onSuccess(null);
    }
}
