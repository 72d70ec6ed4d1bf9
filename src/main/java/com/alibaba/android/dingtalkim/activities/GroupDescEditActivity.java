/*
 * Edits a group description passed in the intent and hands the text either to an optional callback
 * from the intent or back to the caller as the result. The callback is told of a cancel on back or
 * the home button, and on save its onComplete decides whether the activity returns the text
 * itself.
 */
package com.alibaba.android.dingtalkim.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.dingtalkim.IMBaseActivity;

import java.io.Serializable;

import unnamed.IdRes3;
import unnamed.LayoutRes3;

public class GroupDescEditActivity extends IMBaseActivity {
    public GroupDescEditActionCallback actionCallback;

    /**
     * Serializable so it can travel as an intent extra; onComplete returns true when it has
     * handled the text itself.
     */
    public interface GroupDescEditActionCallback extends Serializable {
        void onCancel(Activity activity);

        boolean onComplete(Activity activity, String desc);
    }

    @Override
    public void onBackPressed() {
        // onCancel runs before super.onBackPressed, while the activity is still open.
        if (this.actionCallback != null) {
            this.actionCallback.onCancel(this);
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home button counts as a cancel here; other items go straight to the base class.
        if (menuItem.getItemId() == android.R.id.home && this.actionCallback != null) {
            this.actionCallback.onCancel(this);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes3.group_desc_edit);
        String stringExtra = getIntent().getStringExtra("intent_key_group_desc");
        Serializable serializableExtra = getIntent().getSerializableExtra("intent_key_group_desc_edit_action");
        // An extra that is not a callback is ignored, leaving actionCallback null and the default
        // save path in use.
        if (serializableExtra instanceof GroupDescEditActionCallback) {
            this.actionCallback = (GroupDescEditActionCallback) serializableExtra;
        }
        final EditText editText = (EditText) findViewById(IdRes3.group_desc_edit_text);
        if (!TextUtils.isEmpty(stringExtra)) {
            editText.setText(stringExtra);
            // Puts the cursor after the existing text.
            editText.setSelection(stringExtra.length());
        }
        findViewById(IdRes3.save_and_complete).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // An onComplete that returns true means the callback has handled completion
                // itself. Otherwise, the text is returned with RESULT_OK and the screen
                // closes.
                if (GroupDescEditActivity.this.actionCallback == null || !GroupDescEditActivity.this.actionCallback.onComplete(GroupDescEditActivity.this, editText.getText().toString())) {
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_group_desc", editText.getText().toString());
                    GroupDescEditActivity.this.setResult(RESULT_OK, intent);
                    GroupDescEditActivity.this.finish();
                }
            }
        });
    }

    public static GroupDescEditActionCallback getActionCallback(GroupDescEditActivity activity) {
        return activity.actionCallback;
    }
}
