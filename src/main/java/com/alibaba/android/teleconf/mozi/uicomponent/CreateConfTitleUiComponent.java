/*
 * Keeps the conference title in a field apart from the EditText. setTitle writes both, commitTitle
 * copies the typed text into the field, and getTitle returns only the field, so typing is not seen
 * until commitTitle runs. The field outlives the view, because createView seeds each new EditText
 * from it.
 */
package com.alibaba.android.teleconf.mozi.uicomponent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import unnamed.R;

/** The editable title of the conference to create. */
public class CreateConfTitleUiComponent extends ConfUiComponent {
    private EditText editText;
    /**
     * getTitle stays non-null: setTitle maps null to "" and commitTitle stores toString().
     */
    private String title = "";

    public CreateConfTitleUiComponent(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context, ViewGroup container) {
        editText = new EditText(context);
        editText.setTextColor(context.getResources().getColor(R.color.ui_common_white1_color));
        editText.setHintTextColor(context.getResources().getColor(R.color.ui_common_level3_base_color));
        editText.setSingleLine(true);
        editText.setHint(R.string.dt_conf_create_title_hint);
        editText.setText(title);
        return editText;
    }

    /** The committed title ("" for none). */
    public String getTitle() {
        return title;
    }

    /** Shows and commits the title. */
    public void setTitle(String title) {
        this.title = title == null ? "" : title;
        if (editText != null) {
            editText.setText(this.title);
        }
    }

    /** Takes what is typed in as the title. */
    public void commitTitle() {
        if (editText != null) {
            // Ends any input-method composition on the text before the text is read.
            editText.clearComposingText();
            title = editText.getText().toString();
        }
    }

    public void clearFocus() {
        if (editText != null) {
            editText.clearFocus();
        }
    }
}
