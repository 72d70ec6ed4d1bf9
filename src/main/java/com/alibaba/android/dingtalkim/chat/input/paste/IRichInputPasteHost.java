package com.alibaba.android.dingtalkim.chat.input.paste;

/**
 * The input box rich text is pasted into.
 */
public interface IRichInputPasteHost {
}
