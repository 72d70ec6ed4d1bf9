/*
 * Checks when CountAnimator shows a repetition count. With the count step at 0, a count of 10 is
 * not shown but 40 is, and 40 becomes the text. This fits a default step of twenty, since 40 is a
 * multiple of 20 and 10 is not. With a step of 5, a count of 15 is shown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.alisports.ai.business.view.CountProgressView;
import com.alisports.ai.business.view.CountTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountAnimatorTest {

    @Test
    public void countShowsEveryStepRepetitionsDefaultTwenty() {
        CountAnimator animator = new CountAnimator();
        CountTextView text = new CountTextView(RuntimeEnvironment.getApplication());
        // The text view starts GONE, so the shown count is checked through its text rather than
        // its visibility.
        text.setVisibility(View.GONE);
        animator.setup(text, new ImageView(RuntimeEnvironment.getApplication()), new CountProgressView(RuntimeEnvironment.getApplication()));
        CountSettings.getInstance().countStep = 0;
        assertFalse(animator.showCountIfDue(10));
        assertTrue(animator.showCountIfDue(40));
        assertEquals("40", text.getText().toString());
        CountSettings.getInstance().countStep = 5;
        assertTrue(animator.showCountIfDue(15));
        // CountSettings is a shared singleton, so the step is put back to 0 for later tests; this
        // runs only if the assertions above pass.
        CountSettings.getInstance().countStep = 0;
    }
}
