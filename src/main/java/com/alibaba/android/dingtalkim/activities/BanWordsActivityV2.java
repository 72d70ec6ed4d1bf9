package com.alibaba.android.dingtalkim.activities;

import android.os.Bundle;

import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.wukong.im.Conversation;

/** The group's banned-words page, for the conversation passed as "conversation". */
public class BanWordsActivityV2 extends IMBaseActivity {
    public Conversation conversation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        conversation = (Conversation) getIntent().getSerializableExtra("conversation");
        if (conversation == null) {
            finish();
            return;
        }
        setTitle(conversation.title());
    }
}
