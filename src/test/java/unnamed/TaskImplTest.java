/*
 * Checks how TaskImpl settles: the first outcome wins and later ones are ignored, and cancelling a
 * second time fails. Listeners run on the main looper, so each test drains it before asserting
 * what was heard. A listener added after completion is still called once the looper runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskImplTest {

    @Test
    public void firstOutcomeWinsAndListenersHearItOnTheMainThread() {
        List<String> heard = new ArrayList<>();
        TaskImpl<String> task = new TaskImpl<>();
        task.addOnSuccessListener(r -> heard.add("ok " + r));
        task.addOnFailureListener(e -> heard.add("fail"));
        task.setResult("token");
        // This exception arrives after setResult and must be ignored, because the task has already
        // succeeded.
        task.setException(new IllegalStateException("late"));
        // Nothing is heard until the main looper is drained, since listeners are posted to it.
        ShadowLooper.idleMainLooper();
        assertEquals("[ok token]", heard.toString());
        assertTrue(task.isSuccessful());
        assertEquals("token", task.getResult());
        // a listener added after completion is still told
        task.addOnCompleteListener(t -> heard.add("done"));
        ShadowLooper.idleMainLooper();
        assertEquals("[ok token, done]", heard.toString());
    }

    @Test
    public void failureAndCancelReachOnlyTheirListeners() {
        List<String> heard = new ArrayList<>();
        TaskImpl<String> failed = new TaskImpl<>();
        failed.addOnFailureListener(e -> heard.add(e.getMessage()));
        // This success listener is registered on a task that will fail, so it must never run.
        failed.addOnSuccessListener(r -> heard.add("ok"));
        failed.setException(new RuntimeException("offline"));
        TaskImpl<String> cancelled = new TaskImpl<>();
        cancelled.addOnFailureListener(e -> heard.add("fail"));
        assertTrue(cancelled.trySetCancelled());
        // Only the first cancel reports true; the second finds the task already settled.
        assertFalse(cancelled.trySetCancelled());
        ShadowLooper.idleMainLooper();
        // Only "offline" is heard, which shows that cancelling does not call the failure listener.
        assertEquals("[offline]", heard.toString());
        assertTrue(cancelled.isCanceled());
        assertFalse(cancelled.isSuccessful());
    }
}
