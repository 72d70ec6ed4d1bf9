package unnamed;

import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder;

/**
 * What a chat menu filter works under: the kind of bubble the menu is for.
 */
public class ChatFilterContext {
    private final AbsChatViewHolder.ChatBubbleType bubbleType;

    public ChatFilterContext(AbsChatViewHolder.ChatBubbleType bubbleType) {
        this.bubbleType = bubbleType;
    }

    public AbsChatViewHolder.ChatBubbleType getBubbleType() {
        return bubbleType;
    }
}
