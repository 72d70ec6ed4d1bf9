package unnamed;

import com.alibaba.wukong.im.Conversation;

import java.util.List;

/**
 * Told when conversations move to another category.
 */
public interface CategoryChangeListener {
    void onCategoriesChanged(List<Conversation> conversations);
}
