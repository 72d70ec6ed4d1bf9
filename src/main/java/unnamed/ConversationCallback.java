package unnamed;

import com.alibaba.wukong.Callback;

/** A conversation lookup's answer: the conversation, or the error code and reason. */
public interface ConversationCallback<T> extends Callback<T> {
}
