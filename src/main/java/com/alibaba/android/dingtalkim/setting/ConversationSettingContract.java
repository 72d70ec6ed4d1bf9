package com.alibaba.android.dingtalkim.setting;

/** A group's settings: ConversationSettingContract$View shows them, ConversationSettingContract$Presenter loads and changes them. */
public interface ConversationSettingContract {
}
