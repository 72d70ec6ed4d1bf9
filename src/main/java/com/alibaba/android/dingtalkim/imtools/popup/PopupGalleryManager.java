package com.alibaba.android.dingtalkim.imtools.popup;

/**
 * Shows the pictures just taken as a strip above a chat's input, ready to send.
 */
public class PopupGalleryManager {
    private boolean showing;

    /** Opens the strip above the input. */
    public void showGallery() {
        showing = true;
    }
}
