package com.alibaba.android.dingtalkim.chat.input.pilot;

/**
 * The chat input an input pilot works for: what the user has typed so far.
 */
public interface IInputPilotHost {
    String getInputText();
}
