/*
 * Holds the player's lock flag and whether the host page is resumed. toggleLock flips the flag and
 * reports each change to the lock listener. resetLockState unlocks through that same path, so the
 * listener also hears the unlock. onResume and onPause must follow the page lifecycle for
 * canShowLockHint to answer correctly. release drops both listeners, so later toggles notify
 * nobody.
 */
package com.alibaba.android.dingtalk.live.ui.gesture;

import android.app.Activity;

import com.alibaba.android.dingtalk.live.util.ScreenRotateHelper;

/** The screen lock of the player: a locked screen keeps its orientation and ignores gestures. */
public class ScreenRotationController {

    public interface ScreenLockStateChangeListener {
        void onScreenLockStateChanged(boolean isLocked);
    }

    private final Activity activity;
    private ScreenLockStateChangeListener lockListener;
    private ScreenRotateHelper.OrientationListener orientationListener;
    private boolean locked;
    private boolean resumed;

    public ScreenRotationController(Activity activity) {
        this.activity = activity;
    }

    public void setScreenLockStateChangeListener(ScreenLockStateChangeListener listener) { lockListener = listener; }
    public void setOrientationListener(ScreenRotateHelper.OrientationListener listener) { orientationListener = listener; }

    public boolean isLocked() { return locked; }

    /** Whether the lock hint may be shown: only while the page is in front. */
    public boolean canShowLockHint() { return resumed; }

    public void toggleLock() {
        // The flag is flipped before the listener is told, so the listener always receives the new
        // state.
        locked = !locked;
        if (lockListener != null) {
            lockListener.onScreenLockStateChanged(locked);
        }
    }

    public void resetLockState() {
        // Only a locked screen is toggled, so resetting an unlocked one produces no callback.
        if (locked) {
            toggleLock();
        }
    }

    public void onResume() { resumed = true; }
    public void onPause() { resumed = false; }

    public void release() {
        lockListener = null;
        orientationListener = null;
    }
}
