/*
 * Resets one ChatBubbleFilter with one bubble type and then another. A menu-limited bubble keeps
 * the entry with id 16 and drops id 2, while a normal bubble keeps id 2.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalkbase.tools.MenuObject;
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder;

import org.junit.Test;

public class ChatBubbleFilterTest {

    @Test
    public void aMenuLimitedBubbleKeepsOnlyItsThreeEntries() {
        ChatBubbleFilter filter = new ChatBubbleFilter();
        filter.resetContext(new ChatFilterContext(AbsChatViewHolder.ChatBubbleType.MENU_LIMITED));
        assertTrue(filter.filter(new MenuObject(16, "b")));
        assertFalse(filter.filter(new MenuObject(2, "c")));
        // resetContext replaces the earlier type, so the same filter object now judges the entry
        // as a normal bubble.
        filter.resetContext(new ChatFilterContext(AbsChatViewHolder.ChatBubbleType.NORMAL));
        assertTrue(filter.filter(new MenuObject(2, "c")));
    }
}
