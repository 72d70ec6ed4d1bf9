package com.alibaba.android.dingtalkim.chat.theme.idl.object;

import java.io.Serializable;

/** One chat background theme: its kind and the name shown for it. */
public class ChatThemeItemObject implements Serializable {
    public int type;
    public String themeName;
}
