package com.alibaba.android.dingtalkim.audio.controller;

/**
 * Records and plays the voice messages of a chat page.
 */
public class ChatVoiceController {

    /** The height of the voice recording panel, in px: a third of the window of the button pressed. */
    private int voicePanelHeight;

    /** A press on the voice button; false: there is no recorder on this device, so the press is not taken over. */
    public boolean onTouch(android.view.View view, android.view.MotionEvent event) {
        voicePanelHeight = view.getRootView().getHeight() / 3;
        return false;
    }

    public int getVoicePanelHeight() {
        return voicePanelHeight;
    }
}
