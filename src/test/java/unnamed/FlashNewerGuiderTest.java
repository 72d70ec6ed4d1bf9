/*
 * Checks the one-time guide popup shown against an anchor view under a preference key.
 * showIfNeeded shows the popup while shouldShow holds for the key. The main looper is idled after
 * each show so the popup is attached before the check. Calling dismiss leaves the key eligible.
 * Tapping the close button, the content's second child, closes the popup and stores the flag, so
 * shouldShow turns false.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FlashNewerGuiderTest {

    @Test
    public void guideShowsUntilItsCloseButtonIsTapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout anchor = new FrameLayout(activity);
        activity.setContentView(anchor);
        String key = "flash_guide_test_key";

        FlashNewerGuider guider = new FlashNewerGuider(anchor, key, "Try voice print", 5);
        guider.showIfNeeded();
        ShadowLooper.idleMainLooper();
        assertTrue(guider.isPopupShowing());

        // Dismissing another way keeps the guide eligible; only the close button saves the flag.
        guider.dismiss();
        assertTrue(FlashNewerGuider.Companion.shouldShow(key));
        guider.showIfNeeded();
        ShadowLooper.idleMainLooper();
        // The shadow application's latest popup window is the one just shown by the second
        // showIfNeeded.
        PopupWindow popup = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
        LinearLayout content = (LinearLayout) popup.getContentView();
        // The test relies on the close button being at index 1 of the content LinearLayout.
        content.getChildAt(1).performClick();
        assertFalse(guider.isPopupShowing());
        assertFalse(FlashNewerGuider.Companion.shouldShow(key));
        assertFalse(FlashNewerGuider.Companion.shouldShow(""));
    }
}
