/*
 * Builds a DanmakuListController over a real RecyclerView and ChatBar, with a listener that
 * overrides nothing and no session, then adds one item and removes it. Adding the item activates
 * the chat bar. Removing the last item hides the list only after the main looper runs, so the hide
 * is posted rather than done at once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.teleconf.chat.input.ChatBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The danmaku list hides once its data is gone and flags unread chat on the chat bar. */
@RunWith(RobolectricTestRunner.class)
public class DanmakuListControllerTest {
    @Test
    public void emptiedListHidesAndUnreadFlagsChatBar() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        ChatBar chatBar = new ChatBar(context);
        DanmakuListController controller = new DanmakuListController(list, chatBar, new com.alibaba.android.teleconf.chat.danmaku.ITeleDanmakuListener() {
        });
        controller.setSession(null);
        controller.onDataRangeAdd(0, 1, true);
        assertTrue(chatBar.isActivated());
        controller.onDataRangeRemove(0, 1);
        // Right after the removal the list is still visible; it turns GONE only once the posted
        // work runs.
        assertEquals(View.VISIBLE, list.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.getVisibility());
    }
}
