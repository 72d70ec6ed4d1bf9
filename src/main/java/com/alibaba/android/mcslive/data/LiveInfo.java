package com.alibaba.android.mcslive.data;

/**
 * What a live shows; each member is added by the part whose callers need it.
 */
public class LiveInfo {
    /** How the linked-mic members are laid out in the live picture, by the server's value. */
    public enum LayoutType {
        MainScreen(0),
        Tiled(1);

        private final int value;

        LayoutType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
