/*
 * Turns key-down events from an external keyboard into replay controls: the right and left arrows
 * seek forward or back by 5 * 1000 position units, and space is passed on as a play toggle. At the
 * first down event of each press, onKey reads the player's current position from the Callback.
 * Auto-repeats of a held arrow keep adding to seekPosition, but only after 500 ms have passed
 * since the last handled key. seekTo clamps the target to the range from zero to the maximum
 * before reporting it. While inactive, every event is returned unhandled.
 */
package com.alibaba.android.dingtalk.live.ui.replay;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import unnamed.DebugLog;

/**
 * 描述：键盘play控制器
 */
public class ExternalKeyboardPlayController implements View.OnKeyListener {
    public final String logTag = "[ExtInputDeviceObserver] ";
    @NonNull
    public final Callback callback;
    /**
     * Set true by the constructor and false by destroy; while false, onKey ignores every event.
     */
    public boolean active;
    public ExternalKeyboardPlayController(@NonNull Callback callback) {
        DebugLog.log("[ExtInputDeviceObserver] ", "constructor");
        this.callback = callback;
        this.active = true;
    }

    public int lastSeekPosition;
    public int seekPosition;
    public long lastKeyTime;

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (!active) {
            return false;
        }
        // The source must equal SOURCE_KEYBOARD exactly, so a device that reports combined source
        // flags is not handled.
        if (keyEvent.getSource() != InputDevice.SOURCE_KEYBOARD) {
            return false;
        }
        boolean handled = false;
        int repeatCount = keyEvent.getRepeatCount();
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // A fresh press syncs the running target with the player, so each new press steps from
            // where playback really is.
            if (repeatCount == 0) {
                seekPosition = lastSeekPosition = callback.getCurrentPlayPosition();
            }
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    // 短时间内连续点右箭头需要去抖处理
                    if (repeatCount == 0 || (System.currentTimeMillis() - lastKeyTime) > 500) {
                        seekPosition = seekPosition + 5 * 1000;
                        this.seekTo(seekPosition);
                        handled = true;
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    if (repeatCount == 0 || (System.currentTimeMillis() - lastKeyTime) > 500) {
                        seekPosition = seekPosition - 5 * 1000;
                        this.seekTo(seekPosition);
                        handled = true;
                    }
                    break;
                }
                case KeyEvent.KEYCODE_SPACE: {
                    // Space only fires on the first down event, so holding the key toggles once.
                    if (repeatCount == 0) {
                        this.notifySpacePressed();
                        handled = true;
                    }
                    break;
                }
            }
        }
        // lastKeyTime moves only on handled keys, so the 500 ms debounce window counts from the
        // last accepted step.
        if (handled) {
            lastKeyTime = System.currentTimeMillis();
        }
        return handled;
    }

    public final void seekTo(int targetPlayPos) {
        DebugLog.log("[ExtInputDeviceObserver] ", "onArrowPressed, targetPlayPos=", targetPlayPos);
        int maxPlayPos = callback.getMaxPlayPosition();
        // With no positive maximum from the callback, nothing is sent and lastSeekPosition stays
        // unchanged.
        if (maxPlayPos <= 0) {
            return;
        }
        // Clamp example with a maximum of 120000: a target of 125000 becomes 120000, and -3000
        // becomes 0.
        targetPlayPos = targetPlayPos > maxPlayPos ? maxPlayPos : (targetPlayPos < 0 ? 0 : targetPlayPos);
        lastSeekPosition = targetPlayPos;
        callback.onArrowPressed(targetPlayPos);
    }

    public final void notifySpacePressed() {
        DebugLog.log("[ExtInputDeviceObserver] ", "onSpacePressed");
        callback.onSpacePressed();
    }

    public void setActive(boolean active) {
        DebugLog.log("[ExtInputDeviceObserver] ", "setActive, active=", active);
        this.active = active;
    }

    public void destroy() {
        DebugLog.log("[ExtInputDeviceObserver] ", "destroy");
        this.active = false;
    }

    public interface Callback {
        int getCurrentPlayPosition();

        int getMaxPlayPosition();

        void onArrowPressed(int targetPlayPos);

        void onSpacePressed();
    }
}
