package com.alibaba.android.mozisdk.mozi.idl.models.biz;

import java.util.List;

/** An alert the server asks to show about a function: its text and its buttons (each opening a schema). */
public final class MoziFunctionAlertInfoModel {
    public String msg;
    public List<Button> buttons;

    public static final class Button {
        public String name;
        public String mobileSchema;
    }
}
