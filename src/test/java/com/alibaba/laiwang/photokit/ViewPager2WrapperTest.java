/*
 * Checks how ViewPager2Wrapper decides, for each horizontal swipe delta, whether the main
 * GestureImageView pans or the pager pages. The test asks first with no image attached, then with
 * a laid-out 400 by 400 image, then with that image zoomed. At each stage it calls
 * canPanHorizontally with negative, positive and zero deltas.
 */
package com.alibaba.laiwang.photokit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.laiwang.photokit.browser2.widget.ViewPager2Wrapper;
import com.davemorrissey.labs.subscaleview.GestureImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewPager2WrapperTest {

    @Test
    public void aZoomedImagePansUntilItsEdgeThenThePagerTakesOver() {
        ViewPager2Wrapper wrapper = new ViewPager2Wrapper(RuntimeEnvironment.getApplication());
        // With no main image attached yet, the wrapper reports no pan even for a nonzero delta.
        assertFalse(wrapper.canPanHorizontally(-12F));
        GestureImageView image = new GestureImageView(RuntimeEnvironment.getApplication());
        // Measuring and laying out at 400 by 400 gives the image a real size, so pan limits taken
        // from its bounds are not zero.
        image.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        image.layout(0, 0, 400, 400);
        wrapper.setMainGestureImageView(image);
        // not zoomed: every swipe pages
        assertFalse(wrapper.canPanHorizontally(-12F));
        assertFalse(wrapper.canPanHorizontally(12F));
        // zoomed 2x, showing the left half: a leftward swipe pans, a rightward one pages
        image.setPan(2F, 0F);
        assertTrue(wrapper.canPanHorizontally(-12F));
        assertFalse(wrapper.canPanHorizontally(12F));
        // A zero delta asks for no movement, so it reports no pan even while the image is zoomed.
        assertFalse(wrapper.canPanHorizontally(0F));
    }
}
