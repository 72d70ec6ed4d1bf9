/*
 * Collects one quit reason from seven checkbox rows plus optional free text, then leaves the
 * organization given by the "display_enterprise_oid" extra after a confirm dialog. onClick maps
 * each checkbox or its row to a reason code from 20 to 26, keeps at most one box checked and
 * enables the confirm button only while one is checked. setupConfirmButton builds that button
 * inside an inflated action bar view, which onCreateOptionsMenu attaches as the menu item's action
 * view, so onCreate must call it before the menu is created. On success the returned profile is
 * stored and cached, a local broadcast about the employee change is sent and the screen closes; on
 * failure the error message is shown as a toast.
 */
package com.alibaba.android.user.contact.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.AppContextHolder;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.ResourceUtils;
import unnamed.StringRes4;
import unnamed.ColorRes2;
import unnamed.ContactInterface;

public class QuitOrgActivity extends UserBaseActivity {
    private static transient ISurgeon $surgeonFlag;
    /**
     * Filled in onCreate in checkbox1 to checkbox7 order; onClick relies on index 0 to 6 matching
     * those boxes.
     */
    public List<CheckBox> reasonCheckBoxes;
    public EditText addReasonEdit;
    public final int defaultState = 1;
    /**
     * 0 means no reason chosen; otherwise one of the codes 20 to 26 that is passed to
     * leaveOrganization.
     */
    public int selectedReason;
    public View actionBarView;
    public Button confirmButton;
    /**
     * Defaults to 0L when the intent has no such extra.
     */
    public long enterpriseOid;


    /**
     * Handles clicks on both a checkbox and its surrounding row. A row click toggles its box by
     * hand, while a checkbox click has already been toggled by the widget, so it is only read.
     * Only one id can match, so at most one block runs and box stays null for any other view.
     */
    public void onClick(View v) {
        ISurgeon surgeon = $surgeonFlag;
        if(InstrumentAPI.support(surgeon, "-2093614241")) {
            surgeon.surgeon$dispatch("-2093614241", new Object[]{this, v});
            return;
        }

        CheckBox box = null;
        int id = v.getId();
        if (id == IdRes2.checkbox1 || id == IdRes2.rl_reason1) {
            box = reasonCheckBoxes.get(0);
            if (id == IdRes2.rl_reason1) {
                box.setChecked(!box.isChecked());
            }
            // Example: tapping rl_reason1 while its box is unchecked sets it checked, so
            // selectedReason becomes 20; tapping again clears it and gives 0.
            selectedReason = box.isChecked() ? 20 : 0;
        }
        if (id == IdRes2.checkbox2 || id == IdRes2.rl_reason2) {
            box = reasonCheckBoxes.get(1);
            if (id == IdRes2.rl_reason2) {
                box.setChecked(!box.isChecked());
            }
            selectedReason = box.isChecked() ? 21 : 0;
        }
        if (id == IdRes2.checkbox3 || id == IdRes2.rl_reason3) {
            box = reasonCheckBoxes.get(2);
            if (id == IdRes2.rl_reason3) {
                box.setChecked(!box.isChecked());

            }
            selectedReason = box.isChecked() ? 22 : 0;
        }
        if (id == IdRes2.checkbox4|| id == IdRes2.rl_reason4) {
            box = reasonCheckBoxes.get(3);
            if (id == IdRes2.rl_reason4) {
                box.setChecked(!box.isChecked());

            }
            selectedReason = box.isChecked() ? 23 : 0;
        }
        if (id == IdRes2.checkbox5|| id == IdRes2.rl_reason5) {
            box = reasonCheckBoxes.get(4);
            if (id == IdRes2.rl_reason5) {
                box.setChecked(!box.isChecked());

            }
            selectedReason = box.isChecked() ? 24 : 0;
        }
        if (id == IdRes2.checkbox6 || id == IdRes2.rl_reason6) {
            box = reasonCheckBoxes.get(5);
            if (id == IdRes2.rl_reason6) {
                box.setChecked(!box.isChecked());

            }
            selectedReason = box.isChecked() ? 25 : 0;
        }
        if (id == IdRes2.checkbox7 || id == IdRes2.rl_reason7) {
            box = reasonCheckBoxes.get(6);
            if (id == IdRes2.rl_reason7) {
                box.setChecked(!box.isChecked());
            }
            selectedReason = box.isChecked() ? 26 : 0;
        }
        // Boxes are compared by view id, and every other box is unchecked, so the seven behave
        // like a radio group.
        if(box != null && box.isChecked()) {
            for (CheckBox checkBox : reasonCheckBoxes) {
                if (checkBox.getId() != box.getId()) {
                    checkBox.setChecked(false);
                }
            }
            confirmButton.setEnabled(true);
        } else {
            // A null box means the click came from none of the reason views, so the current choice
            // and button state are left alone.
            if(box != null) {
                selectedReason = 0;
                confirmButton.setEnabled(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if(InstrumentAPI.support(surgeon, "445226465")) {
            surgeon.surgeon$dispatch("445226465", new Object[]{this, savedInstanceState});
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_quit_org);
        mActionBar.setTitle(StringRes4.quit_org_enterprise);
        enterpriseOid = getIntent().getLongExtra("display_enterprise_oid", 0L);
        reasonCheckBoxes = new ArrayList<>();
        // A cast fails here if any of these ids is not a CheckBox in the layout.
        reasonCheckBoxes.add((CheckBox) findViewById(IdRes2.checkbox1));
        reasonCheckBoxes.add((CheckBox) findViewById(IdRes2.checkbox2));
        reasonCheckBoxes.add((CheckBox) findViewById(IdRes2.checkbox3));
        reasonCheckBoxes.add((CheckBox) findViewById(IdRes2.checkbox4));
        reasonCheckBoxes.add((CheckBox) findViewById(IdRes2.checkbox5));
        reasonCheckBoxes.add((CheckBox) findViewById(IdRes2.checkbox6));
        reasonCheckBoxes.add((CheckBox) findViewById(IdRes2.checkbox7));

        addReasonEdit = (EditText) findViewById(IdRes2.et_add);
        addReasonEdit.addTextChangedListener(new TextWatcher() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ISurgeon surgeon = $surgeonFlag;
                if(InstrumentAPI.support(surgeon, "-1809929474")) {
                    surgeon.surgeon$dispatch("-1809929474", new Object[]{this, s, start, count, after});
                    return;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ISurgeon surgeon = $surgeonFlag;
                if(InstrumentAPI.support(surgeon, "1528925854")) {
                    surgeon.surgeon$dispatch("1528925854", new Object[]{this, s, start, before, count});
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                ISurgeon surgeon = $surgeonFlag;
                if(InstrumentAPI.support(surgeon, "1262848101")) {
                    surgeon.surgeon$dispatch("1262848101", new Object[]{this, s});
                    return;
                }

                // Example: pasting 250 characters shows the limit toast and deletes characters 200
                // to 249. The delete fires this watcher again, but the length is then 200, so it
                // stops after one pass.
                int absoluteLen = s.length();
                int maxLen = 200;
                if (absoluteLen > maxLen) {
                    ActivityUtils.showToast(QuitOrgActivity.this.getString(StringRes4.add_reason_max));
                    s.delete(maxLen, absoluteLen);
                }
            }
        });
        findViewById(IdRes2.rl_add).setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View view) {
                ISurgeon surgeon = $surgeonFlag;
                if(InstrumentAPI.support(surgeon, "247892625")) {
                    surgeon.surgeon$dispatch("247892625", new Object[]{this, view});
                    return;
                }

                // Tapping the row only raises the keyboard for the reason box; it is shown with
                // the application context, not this activity.
                ActivityUtils.showSoftInput(AppContextHolder.getInstance().getContext(), addReasonEdit);
            }
        });
        // Must run before onCreateOptionsMenu, which adds the confirm item only when actionBarView
        // is already non-null.
        setupConfirmButton();
        // Reason rows 2 to 4 get their text from these strings at runtime, so it replaces whatever
        // the layout sets.
        TextView tv2 = (TextView) findViewById(IdRes2.tv_quit_org_reason2);
        tv2.setText(ResourceUtils.getString(StringRes4.quit_org_reason2_v2));
        TextView tv3 = (TextView) findViewById(IdRes2.tv_quit_org_reason3);
        tv3.setText(ResourceUtils.getString(StringRes4.quit_org_reason3_v2));
        TextView tv4 = (TextView) findViewById(IdRes2.tv_quit_org_reason4);
        tv4.setText(ResourceUtils.getString(StringRes4.quit_org_reason4_v2));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ISurgeon surgeon = $surgeonFlag;
        if(InstrumentAPI.support(surgeon, "-1312750686")) {
            return (Boolean)surgeon.surgeon$dispatch("-1312750686", new Object[]{this, menu});
        }

        // The item uses actionBarView as its action view, so taps go to confirmButton's own
        // listener; onOptionsItemSelected only passes items on to the superclass.
        if (actionBarView != null) {
            MenuItem item = menu.add(0, 1, 0, StringRes4.sure);
            item.setActionView(actionBarView);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ISurgeon surgeon = $surgeonFlag;
        if(InstrumentAPI.support(surgeon, "2104003674")) {
            return (Boolean)surgeon.surgeon$dispatch("2104003674", new Object[]{this, item});
        }

        return super.onOptionsItemSelected(item);
    }

    public final void setupConfirmButton() {
        ISurgeon surgeon = $surgeonFlag;
        if(InstrumentAPI.support(surgeon, "-1787985788")) {
            surgeon.surgeon$dispatch("-1787985788", new Object[]{this});
            return;
        }

        // Inflated with no parent view, since it is attached later as the menu item's action view.
        actionBarView = LayoutInflater.from(QuitOrgActivity.this).inflate(LayoutRes2.actbar_button, null);
        confirmButton = (Button)(actionBarView.findViewById(IdRes2.btn_ok));
        // Starts disabled; onClick enables it once a reason is checked and disables it when that
        // box is unchecked.
        confirmButton.setEnabled(false);
        confirmButton.setText(getString(StringRes4.sure));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                ISurgeon surgeon = $surgeonFlag;
                if(InstrumentAPI.support(surgeon, "-1762211216")) {
                    surgeon.surgeon$dispatch("-1762211216", new Object[]{this, v});
                    return;
                }

                // Checked again here, so a tap while selectedReason is 0 shows a toast instead of
                // the dialog.
                if(selectedReason == 0) {
                    Toast.makeText(QuitOrgActivity.this, StringRes4.quit_org_choose, Toast.LENGTH_SHORT).show();
                } else {
                    DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(QuitOrgActivity.this);
                    builder.setMessage(getString(StringRes4.dt_user_organization_profile_exit_ensure_message))
                            .setPositiveButton(StringRes4.dt_user_organization_quit, new DialogInterface.OnClickListener() {
                                private static transient ISurgeon $surgeonFlag;

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ISurgeon surgeon = $surgeonFlag;
                                    if(InstrumentAPI.support(surgeon, "206968525")) {
                                        surgeon.surgeon$dispatch("206968525", new Object[]{this, dialog, which});
                                        return;
                                    }

                                    // selectedReason and the extra text are read when the user
                                    // confirms in the dialog, not when it opened; the text is sent
                                    // as typed and may be empty.
                                    ContactInterface.getInstance().leaveOrganization(enterpriseOid, selectedReason,
                                            addReasonEdit.getText().toString(), ((EventButler) Doraemon.getArtifact("EVENTBUTLER"))
                                                    .newCallback(new ApiEventListener<UserProfileExtensionObject>() {
                                                        private static transient ISurgeon $surgeonFlag;

                                                        @Override
                                                        public void onDataReceived(UserProfileExtensionObject obj) {
                                                            ISurgeon surgeon = $surgeonFlag;
                                                            if(InstrumentAPI.support(surgeon, "-1701204012")) {
                                                                surgeon.surgeon$dispatch("-1701204012", new Object[]{this, obj});
                                                                return;
                                                            }

                                                            // A null result does nothing: the screen stays open
                                                            // and no message is shown.
                                                            if (obj != null) {
                                                                UserProfileManager.getInstance().updateCurrentUserProfile(obj);
                                                                // The same object replaces the current user's
                                                                // profile and is also cached under its own uid.
                                                                UserProfileManager.getInstance().cacheUserProfile(obj, obj.uid);
                                                                // Both boolean extras are set to true so receivers
                                                                // of this local broadcast can tell the change came
                                                                // from quitting an organization.
                                                                Intent intent = new Intent("com.workapp.org_employee_change");
                                                                intent.putExtra("fiter_notify_indicator_change", true);
                                                                intent.putExtra("intent_key_quit_org", true);
                                                                LocalBroadcastManager.getInstance(QuitOrgActivity.this.getApplicationContext()).sendBroadcast(intent);
                                                                // The screen closes only on a non-null success
                                                                // result; errors leave it open so the user can try
                                                                // again.
                                                                finish();
                                                            }
                                                        }

                                                        @Override
                                                        public void onProgress(Object progressData, int progress) {
                                                            ISurgeon surgeon = $surgeonFlag;
                                                            if(InstrumentAPI.support(surgeon, "1017697359")) {
                                                                surgeon.surgeon$dispatch("1017697359", new Object[]{this, progressData, progress});
                                                                return;
                                                            }
                                                        }

                                                        @Override
                                                        public void onException(String errorCode, String errorMessage) {
                                                            ISurgeon surgeon = $surgeonFlag;
                                                            if(InstrumentAPI.support(surgeon, "-1217097814")) {
                                                                surgeon.surgeon$dispatch("-1217097814", new Object[]{this, errorCode, errorMessage});
                                                                return;
                                                            }

                                                            // The server's error message is shown unchanged,
                                                            // with no local fallback text.
                                                            ActivityUtils.showToast(errorMessage);
                                                        }
                                                    }, ApiEventListener.class, QuitOrgActivity.this));
                                }
                            })
                            .setNegativeButton(StringRes4.cancel, new DialogInterface.OnClickListener() {
                                private static transient ISurgeon $surgeonFlag;

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The cancel button does nothing beyond the dialog's default
                                    // dismissal.
                                    ISurgeon surgeon = $surgeonFlag;
                                    if(InstrumentAPI.support(surgeon, "-1763970932")) {
                                        surgeon.surgeon$dispatch("-1763970932", new Object[]{this, dialog, which});
                                        return;
                                    }
                                }
                            });
                    AlertDialog dialog = builder.show();
                    // getButton is used only after show(), and the null check skips recoloring
                    // when there is no positive button.
                    if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(ColorRes2.ui_common_alert_bg_color));
                    }
                }
            }
        });
    }
}
