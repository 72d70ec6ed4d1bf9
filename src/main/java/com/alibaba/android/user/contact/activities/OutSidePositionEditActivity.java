/*
 * Lets the user pick whether an outside position follows the inner position or uses a custom name,
 * and returns that choice to the caller. initViews reads the incoming "outside_position_name"
 * extra, and a missing or empty value starts the screen in sync mode. The two option rows only
 * flip syncInnerPosition and call updateOptionViews, which redraws both markers and the edit box
 * and moves keyboard focus to match. The finish menu item packs the flag, plus the typed name in
 * custom mode, into an RESULT_OK intent and closes the screen.
 */
package com.alibaba.android.user.contact.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.ActivityUtils;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.StringRes4;

public class OutSidePositionEditActivity extends UserBaseActivity {
    /**
     * Each method first asks InstrumentAPI whether its id is supported; if so, the arguments go to
     * this hook and the method returns without running its own body.
     */
    private static transient ISurgeon $surgeonFlag;
    public String positionName;
    public EditText customPositionEdit;

    public View syncInnerOption;
    public View useCustomOption;

    public boolean syncInnerPosition;

    public final void initViews() {
        ISurgeon surgeon = $surgeonFlag;
        if(InstrumentAPI.support(surgeon, "474476609")) {
            surgeon.surgeon$dispatch("474476609", new Object[]{this});
            return;
        }

        positionName = this.getIntent().getStringExtra("outside_position_name");

        // TextUtils.isEmpty is true for both null and "", so an absent extra and an empty name
        // both start in sync mode.
        syncInnerPosition = TextUtils.isEmpty(positionName);

        syncInnerOption = this.findViewById(IdRes2.outside_position_option_sync_inner);
        useCustomOption = this.findViewById(IdRes2.outside_position_option_use_custom);
        customPositionEdit = (EditText)this.findViewById(IdRes2.et_outside_position_option_custom);

        // Must follow the three findViewById calls, because updateOptionViews dereferences all
        // three views.
        updateOptionViews();

        // show custom position name on edit text
        if(!syncInnerPosition) {
            customPositionEdit.setText(positionName);
        }

        syncInnerOption.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View view) {
                ISurgeon surgeon = $surgeonFlag;
                if(InstrumentAPI.support(surgeon, "331770351")) {
                    surgeon.surgeon$dispatch("331770351", new Object[]{this, view});
                    return;
                }

                // The edit text is only hidden, not cleared, so switching back to the custom
                // option shows the earlier text again.
                syncInnerPosition = true;
                updateOptionViews();
            }
        });

        useCustomOption.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View view) {
                ISurgeon surgeon = $surgeonFlag;
                if(InstrumentAPI.support(surgeon, "-1678333490")) {
                    surgeon.surgeon$dispatch("-1678333490", new Object[]{this, view});
                    return;
                }
                syncInnerPosition = false;
                updateOptionViews();
            }
        });
    }

    public final void updateOptionViews() {
        ISurgeon surgeon = $surgeonFlag;
        if(InstrumentAPI.support(surgeon, "438166121")) {
            surgeon.surgeon$dispatch("438166121", new Object[]{this});
            return;
        }

        // INVISIBLE rather than GONE keeps each view's space, so the layout does not shift when
        // the mode toggles.
        syncInnerOption.findViewById(IdRes2.expand).setVisibility(syncInnerPosition ? View.VISIBLE : View.INVISIBLE);
        useCustomOption.findViewById(IdRes2.expand).setVisibility(syncInnerPosition ? View.INVISIBLE : View.VISIBLE);
        customPositionEdit.setVisibility(syncInnerPosition ? View.INVISIBLE : View.VISIBLE);

        // Focus is requested before the soft keyboard is shown, and the keyboard is hidden before
        // focus is cleared, so it is always tied to the edit box.
        if(!syncInnerPosition) {
            customPositionEdit.requestFocus();
            ActivityUtils.showSoftInput(this, customPositionEdit);

        } else {
            ActivityUtils.hideSoftInput(this, customPositionEdit);
            customPositionEdit.clearFocus();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if(InstrumentAPI.support(surgeon, "1768563460")) {
            surgeon.surgeon$dispatch("1768563460", new Object[]{this, savedInstanceState});
            return;
        }

        super.onCreate(savedInstanceState);

        // initViews runs after setContentView because it looks up views from this layout.
        setContentView(LayoutRes2.activity_outside_position_edit);
        setTitle(StringRes4.dt_contact_department_outside_position);

        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ISurgeon surgeon = $surgeonFlag;
        if(InstrumentAPI.support(surgeon, "-1357579617")) {
            return (Boolean)surgeon.surgeon$dispatch("-1357579617", new Object[]{this, menu});
        }

        // Item id 1 is what onOptionsItemSelected matches as Menu.NONE + 1, since Menu.NONE is 0.
        MenuItem menuItem = menu.add(Menu.NONE, 1, Menu.NONE, StringRes4.finish);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ISurgeon surgeon = $surgeonFlag;
        if(InstrumentAPI.support(surgeon, "1962185111")) {
            return (Boolean)surgeon.surgeon$dispatch("1962185111", new Object[]{this, item});
        }

        if(Menu.NONE + 1 == item.getItemId()) {
            String customPositionName = customPositionEdit.getText().toString();

            // A blank custom name falls back to sync even if the custom option was chosen; for
            // example "   " has trimmed length 0, so the result carries true and no name extra.
            if(TextUtils.isEmpty(customPositionName) || TextUtils.getTrimmedLength(customPositionName) == 0) {
                syncInnerPosition = true;
            }

            Intent resultData = new Intent();
            resultData.putExtra("is_sync_inner_position", syncInnerPosition);
            if(!syncInnerPosition) {
                // The name is returned as typed, with any leading or trailing spaces kept.
                resultData.putExtra("outside_position_name", customPositionName);
            }

            this.setResult(Activity.RESULT_OK, resultData);

            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
