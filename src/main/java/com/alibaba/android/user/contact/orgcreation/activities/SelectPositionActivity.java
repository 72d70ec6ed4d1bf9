/*
 * A single-line edit box, built in code, serves as the whole screen and is prefilled from the
 * incoming position's name. The Save menu item, id 1, returns a new PositionData marked custom
 * with the trimmed text and finishes the activity. Blank text keeps the screen open.
 */
package com.alibaba.android.user.contact.orgcreation.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.model.PositionData;

import unnamed.StringRes4;

/**
 * Picks a member's job position: the user types it, and it goes back as a custom position under
 * "intent_key_selected_position".
 */
public class SelectPositionActivity extends UserBaseActivity {
    public EditText positionEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        positionEdit = new EditText(this);
        positionEdit.setSingleLine(true);
        // Reads the same extra key that the result is sent back under.
        PositionData current = (PositionData) getIntent().getSerializableExtra("intent_key_selected_position");
        if (current != null) {
            positionEdit.setText(current.name);
        }
        setContentView(positionEdit);
        // The title comes from the "title" extra; it is skipped when the screen has no action bar.
        if (mActionBar != null) {
            mActionBar.setTitle(getIntent().getStringExtra("title"));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Id 1 is the value onOptionsItemSelected checks for.
        menu.add(0, 1, 0, StringRes4.save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Read for every menu item, including ones that are not Save.
        String name = positionEdit.getText().toString().trim();
        if (item.getItemId() == 1 && !TextUtils.isEmpty(name)) {
            PositionData position = new PositionData();
            position.name = name;
            // Always marked custom, even if the text matches an existing position.
            position.custom = true;
            setResult(Activity.RESULT_OK, new Intent().putExtra("intent_key_selected_position", position));
            finish();
            return true;
        }
        // Save with blank text reaches this line too, so it does nothing special and the screen
        // stays open.
        return super.onOptionsItemSelected(item);
    }
}
