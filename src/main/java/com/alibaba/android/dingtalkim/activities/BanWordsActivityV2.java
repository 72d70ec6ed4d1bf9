/*
 * Shows one check box for banning all members of the passed conversation from speaking. Each
 * toggle sends the new state through updateBanWords; a failure sets the box back and shows the
 * error.
 */
package com.alibaba.android.dingtalkim.activities;

import android.os.Bundle;
import android.widget.CheckBox;

import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.R;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;

import unnamed.ActivityUtils;

/** The group's banned-words page, for the conversation passed as "conversation": whether all members are muted. */
public class BanWordsActivityV2 extends IMBaseActivity {
    public Conversation conversation;
    public CheckBox muteAllView;
    /**
     * True only while a failed update is being undone.
     */
    private boolean reverting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        conversation = (Conversation) getIntent().getSerializableExtra("conversation");
        // Without a conversation the page closes at once; the return stops the rest from using
        // null.
        if (conversation == null) {
            finish();
            return;
        }
        setTitle(conversation.title());
        muteAllView = new CheckBox(this);
        muteAllView.setText(R.string.dt_im_ban_words_all);
        // Only the exact text "1" in the "banned" extension starts the box checked.
        muteAllView.setChecked("1".equals(conversation.extension("banned")));
        muteAllView.setOnCheckedChangeListener((view, banned) -> { if (reverting) return; conversation.updateBanWords(banned, new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
            }

            @Override
            public void onException(String code, String reason) {
                // setChecked fires the listener again; the flag makes it skip, so undoing sends no
                // second update.
                reverting = true;
                muteAllView.setChecked(!banned);
                reverting = false;
                ActivityUtils.showError(code, reason);
            }
        }); });
        setContentView(muteAllView);
    }
}
