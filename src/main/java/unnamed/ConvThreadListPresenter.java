package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.category.CategoryObject;

/**
 * The list of followed topic threads: the threads the filter keeps, less the conversation the
 * list was opened from. Threads are not filed under a category.
 */
public class ConvThreadListPresenter extends ListPresenter {
    public String entranceCid;

    public ConvThreadListPresenter(CategoryObject category, IMInterface.ConversationFilter filter) {
        super(category, filter);
    }

    public void setEntranceCid(String entranceCid) {
        this.entranceCid = entranceCid;
    }

    @Override
    public boolean accept(Conversation conversation) {
        return !TextUtils.equals(conversation.conversationId(), entranceCid) && keptByFilter(conversation);
    }
}
