/*
 * Checks that the replay keyboard controller turns arrow keys from a keyboard into seeks of five
 * seconds, clamped to the video, and that it refuses keys from other sources or while inactive.
 * The callback pins the position at 3000 and the end at 6000 and records what the controller asks
 * for.
 */
package com.alibaba.android.dingtalk.live.ui.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.InputDevice;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExternalKeyboardPlayControllerTest {
    private final List<Integer> seeks = new ArrayList<>();
    private int spaces;

    /**
     * With a current position of 3000 and a maximum of 6000, right asks for 3000 + 5000 = 8000,
     * clamped to 6000. Left asks for 3000 − 5000 = −2000, clamped to 0, because the callback never
     * moves the position.
     */
    private final ExternalKeyboardPlayController controller = new ExternalKeyboardPlayController(
            new ExternalKeyboardPlayController.Callback() {
                public int getCurrentPlayPosition() { return 3000; }
                public int getMaxPlayPosition() { return 6000; }
                public void onArrowPressed(int pos) { seeks.add(pos); }
                public void onSpacePressed() { spaces++; }
            });

    /**
     * A key-down event for the given code and source. Times, repeat count, meta state, device id,
     * scan code and flags are all 0.
     */
    private static KeyEvent key(int code, int source) {
        return new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0, 0, 0, 0, 0, source);
    }

    @Test
    public void arrowsSeekFiveSecondsClampedToTheVideo() {
        assertTrue(controller.onKey(null, KeyEvent.KEYCODE_DPAD_RIGHT, key(KeyEvent.KEYCODE_DPAD_RIGHT, InputDevice.SOURCE_KEYBOARD)));
        assertTrue(controller.onKey(null, KeyEvent.KEYCODE_DPAD_LEFT, key(KeyEvent.KEYCODE_DPAD_LEFT, InputDevice.SOURCE_KEYBOARD)));
        assertEquals(List.of(6000, 0), seeks);
    }

    @Test
    public void inactiveOrNonKeyboardKeysAreIgnored() {
        // A space key from the touchscreen is refused even while active. After setActive(false),
        // the same key from the keyboard is refused too, and neither reaches onSpacePressed.
        assertFalse(controller.onKey(null, KeyEvent.KEYCODE_SPACE, key(KeyEvent.KEYCODE_SPACE, InputDevice.SOURCE_TOUCHSCREEN)));
        controller.setActive(false);
        assertFalse(controller.onKey(null, KeyEvent.KEYCODE_SPACE, key(KeyEvent.KEYCODE_SPACE, InputDevice.SOURCE_KEYBOARD)));
        assertEquals(0, spaces);
    }
}
