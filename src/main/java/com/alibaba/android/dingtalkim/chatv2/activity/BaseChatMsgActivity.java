package com.alibaba.android.dingtalkim.chatv2.activity;

import android.os.Bundle;

import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.chatv2.page.ChatMsgPage;

import java.util.Map;

/**
 * A chat activity that hosts a chat message page: it shows its layout, then sets its views up.
 */
public abstract class BaseChatMsgActivity extends IMBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    /** The page the activity shows; null while it has none. */
    public abstract ChatMsgPage getChatMsgPage();

    /** The page's tracking arguments; null for none. */
    public Map<String, String> getPageArgs() {
        return null;
    }
}
