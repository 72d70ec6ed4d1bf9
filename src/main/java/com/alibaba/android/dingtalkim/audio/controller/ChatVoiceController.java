package com.alibaba.android.dingtalkim.audio.controller;

/**
 * Records and plays the voice messages of a chat page.
 */
public class ChatVoiceController {

    /** The height of the voice recording panel, in px (the one the view is laid out with). */
    private int voicePanelHeight;
    private boolean pressed;

    /** A press on the voice button; true when the controller takes the gesture over (a press is already held). */
    public boolean onTouch(android.view.View view, android.view.MotionEvent event) {
        boolean held = pressed;
        pressed = event.getAction() == android.view.MotionEvent.ACTION_DOWN || event.getAction() == android.view.MotionEvent.ACTION_MOVE;
        voicePanelHeight = view.getRootView().getHeight() / 3;
        return held;
    }

    public int getVoicePanelHeight() {
        return voicePanelHeight;
    }
}
