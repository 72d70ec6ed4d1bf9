/*
 * process renders the texts of a batch of loaded messages into the static MessageSpanCache, using
 * an activity supplier and a completion callback that receives the task's name. tearDown clears
 * the cache, because it outlives each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.message.MessageImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rendering loaded messages' texts ahead of the chat list. */
@RunWith(RobolectricTestRunner.class)
public class TextSpanPreloadTaskTest {

    @After
    public void tearDown() {
        MessageSpanCache.clear();
    }

    /**
     * An anonymous MessageImpl whose messageId returns the given id, the key the cache is checked
     * by.
     */
    private static Message message(long id, String text) {
        return new MessageImpl(text) {
            @Override
            public long messageId() {
                return id;
            }
        };
    }

    @Test
    public void singleEmotionsRenderAtTheFixedSizeAndTheTaskReportsOnceForAll() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> finished = new ArrayList<>();
        // The messages are passed as a mutable ArrayList, and the activity through a supplier.
        new TextSpanPreloadTask().process(new ArrayList<>(Arrays.asList(message(1L, "[smile]"), message(2L, "hello"))),
                () -> activity, finished::add);
        // The completion callback is called once, with the task name, for the whole batch.
        assertEquals(Arrays.asList("TextSpanPreloadTask"), finished);
        // A text made of a single emotion is rendered and cached under its message id.
        assertTrue(MessageSpanCache.cachedMessageIds.contains(1L));
        // no emotion size stored yet, so the plain text is left for the list to render
        assertFalse(MessageSpanCache.cachedMessageIds.contains(2L));
    }
}
