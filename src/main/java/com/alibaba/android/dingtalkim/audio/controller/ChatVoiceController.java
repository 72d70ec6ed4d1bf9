package com.alibaba.android.dingtalkim.audio.controller;

/**
 * Records and plays the voice messages of a chat page.
 */
public class ChatVoiceController {
}
