package com.alibaba.android.dingtalkim.chat.toolbar.presenter;

/** The group toolbar (shortcut bar) settings: ToolbarSettingContract$View shows them, ToolbarSettingContract$Presenter loads and changes them. */
public interface ToolbarSettingContract {
}
