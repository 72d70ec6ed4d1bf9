package com.alibaba.android.user.login.v3;

/**
 * Watches the soft keyboard of the login screen.
 */
public class KeyboardChecker {
    public interface KeyboardStateChangeListener {
    }
}
