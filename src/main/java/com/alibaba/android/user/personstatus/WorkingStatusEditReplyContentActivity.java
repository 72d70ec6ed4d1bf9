package com.alibaba.android.user.personstatus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

import unnamed.StringRes4;

/**
 * Writes or edits one auto-reply text. Hands back the text with the extras it was opened with
 * (id, whether it is new, mentioned users); an empty text is not handed back.
 */
public class WorkingStatusEditReplyContentActivity extends DingtalkBaseActivity {
    private EditText editText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        editText = new EditText(this);
        editText.setText(getIntent().getCharSequenceExtra("intent_key_auto_reply_text"));
        layout.addView(editText);
        Button save = new Button(this);
        save.setText(StringRes4.dt_ownness_use);
        save.setOnClickListener(v -> save());
        layout.addView(save);
        setContentView(layout);
    }

    private void save() {
        CharSequence text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Intent data = new Intent(getIntent());
        data.setComponent(null);
        data.putExtra("intent_key_auto_reply_text", text);
        setResult(RESULT_OK, data);
        finish();
    }
}
