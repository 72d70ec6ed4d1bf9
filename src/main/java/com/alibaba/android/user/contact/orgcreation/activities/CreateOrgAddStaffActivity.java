/*
 * Screen for entering a staff member's name and mobile during org creation, or for editing an
 * existing member passed in the intent. onCreate reads the extras first, and whether a member
 * object is present decides the mode. In edit mode the mobile row and next button are hidden, the
 * delete row is shown, and saving returns the changed member through setResult. In add mode saving
 * creates a user identity through the contact API and broadcasts it locally with the chosen
 * position. The next button then clears the form for another entry, while the Save menu item
 * finishes the screen. Position picking goes through SelectPositionActivity with request code
 * 1000.
 */
package com.alibaba.android.user.contact.orgcreation.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.model.OrgMemberObject;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.uidic.cell.TextCell;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.model.PositionData;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.ContactApi;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.LogUtils;
import unnamed.StringRes4;

public class CreateOrgAddStaffActivity extends UserBaseActivity implements View.OnClickListener {
    public EditText nameEdit;
    public EditText mobileEdit;
    /**
     * Forwarded in the broadcast, and compared with the manual-add-admin identifier to decide
     * whether the position cell is shown.
     */
    public String activityIdentify;
    public Button nextButton;
    /**
     * Non-null means edit mode; null means a new person is being added.
     */
    public OrgMemberObject orgMember;
    /**
     * Starts from the intent extra and is replaced by a picker result; it is copied into the
     * edited member or sent with the broadcast.
     */
    public PositionData positionData;
    public TextCell positionCell;

    /**
     * An empty name fails first, in both modes. The edit path reports synchronously, while the add
     * path reports later from the network callback in createUserFromIdentity.
     */
    public final void save(SaveCallback callback) {
        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            LogUtils.e("org_create_normal_error_click", "type=%d", 9);
            ActivityUtils.showToast(getString(StringRes4.add_staff_blank_toast, getString(StringRes4.user_profile_name)));
            callback.onChangesSaved(false);
            return;
        }

        // Edit mode changes the member object taken from the intent and returns it without a
        // network call or a mobile check.
        if (orgMember != null) {
            orgMember.name = name;
            // Job fields are overwritten only when a position is known, so renaming alone keeps
            // the member's existing job.
            if (positionData != null) {
                orgMember.jobDesc = positionData.code;
                orgMember.jobName = positionData.name;
                orgMember.isCustomJobPosition = positionData.custom;
            }
            //修改人员信息
            Intent intent = new Intent();
            intent.putExtra("intent_key_org_member_object", orgMember);
            // Only the result is set here; the Save menu callback finishes the activity, and the
            // next button is hidden in this mode.
            setResult(Activity.RESULT_OK,intent);
            callback.onChangesSaved(true);
            return;
        }

        String phone = mobileEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ActivityUtils.showToast(getString(StringRes4.add_staff_blank_toast, getString(StringRes4.user_profile_mobile)));
            callback.onChangesSaved(false);
            return;
        }
        UserIdentityObject userIdentity = new UserIdentityObject();
        userIdentity.nick = name;
        userIdentity.displayName = name;
        userIdentity.mobile = phone;
        userIdentity.source = 1;
        createUserFromIdentity(userIdentity, callback);
    }

    public final void initIntent() {
        activityIdentify = getIntent().getStringExtra("activity_identify");
        positionData = (PositionData) getIntent().getSerializableExtra("intent_key_job_position_code");
        // Any of these extras may be absent, which yields null.
        orgMember = (OrgMemberObject) getIntent().getSerializableExtra("intent_key_org_member_object");
    }

    public final void initView() {
        mActionBar.setTitle(getIntent().getStringExtra("title"));

        View deleteStaffView = findViewById(IdRes2.ll_delete_staff);
        deleteStaffView.setVisibility(orgMember != null ? View.VISIBLE : View.GONE);
        deleteStaffView.setOnClickListener(this);

        nameEdit = (EditText) findViewById(IdRes2.et_staff_name);
        mobileEdit = (EditText) findViewById(IdRes2.et_staff_mobile);
        if (orgMember != null) {
            nameEdit.setText(orgMember.name);
            // Moves the cursor to the end of the pre-filled name.
            Selection.setSelection(nameEdit.getText(), nameEdit.getText().length());
        }

        findViewById(IdRes2.rl_staff_mobile).setVisibility(orgMember != null ? View.GONE : View.VISIBLE);
        findViewById(IdRes2.divider_mobile).setVisibility(orgMember != null ? View.GONE : View.VISIBLE);
        positionCell = (TextCell) findViewById(IdRes2.item_position);
        // The cell is made visible and clickable only in the admin-add flow or when editing an
        // admin member.
        if ("identity_create_org_manual_add_admin".equals(activityIdentify) || (orgMember != null && orgMember.isAdmin)) {
            positionCell.setVisibility(View.VISIBLE);
            if (positionData != null) {
                // Custom positions show their code, or the name if the code is empty; for example,
                // a custom position with an empty code shows its name, and a non-custom one always
                // shows its name.
                positionCell.setContent(positionData.custom ? (!TextUtils.isEmpty(positionData.code) ? positionData.code : positionData.name) : positionData.name);
            }
            positionCell.setOnClickListener(this);
        }
        nextButton = (Button) findViewById(IdRes2.btn_next);
        nextButton.setVisibility(orgMember != null ? View.GONE : View.VISIBLE);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, results without data and results arriving after destruction are
        // ignored.
        if (resultCode == Activity.RESULT_OK && data != null && !isDestroyed()) {
            switch (requestCode) {
                case 1000:
                    positionData = (PositionData) data.getSerializableExtra("intent_key_selected_position");
                    // A result without the extra sets positionData to null but leaves the cell
                    // showing the old text.
                    if (positionData == null) {
                        return;
                    }
                    positionCell.setContent(positionData.custom ? (!TextUtils.isEmpty(positionData.code) ? positionData.code : positionData.name) : positionData.name);
                    break;
                default:
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes2.btn_next) {
            //点击下一步
            save(new SaveCallback() {
                @Override
                public void onChangesSaved(boolean success) {
                    // After a successful add the form is cleared for the next person; on failure
                    // the typed input is kept.
                    if (success) {
                        ActivityUtils.showToastRes(StringRes4.manual_add_people_button_save_success_toast);

                        nameEdit.setText("");
                        mobileEdit.setText("");
                        nameEdit.requestFocus();
                    }
                }
            });
        } else if (v.getId() == IdRes2.item_position) {
            Intent intent = new Intent(this, SelectPositionActivity.class);
            // Passes the current selection, which may be null.
            intent.putExtra("intent_key_selected_position", positionData);
            intent.putExtra("title", getString(StringRes4.dt_contact_job_position));
            startActivityForResult(intent, 1000);
        } else if (v.getId() == IdRes2.ll_delete_staff) {
            Intent intent = new Intent();
            intent.putExtra("intent_key_org_member_object", orgMember);
            // Result code 1000 differs from RESULT_OK, letting the caller tell a deletion, which
            // carries the member, apart from an edit.
            setResult(1000,intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.layout_create_org_add_staff);
        initIntent();
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is what onOptionsItemSelected matches to trigger save.
        MenuItem menuItem = menu.add(0, 1, 0, StringRes4.save);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            save(new SaveCallback() {
                @Override
                public void onChangesSaved(boolean success) {
                    if (success) {
                        // The screen closes only on success, so a failed save leaves the user on
                        // the form to correct it.
                        finish();
                    }
                }
            });
            // Returns at once, even though in add mode the save is still pending.
            return false;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public final void createUserFromIdentity(final UserIdentityObject target, final SaveCallback callBack) {
        // Dismissed in both callbacks, but only while the activity is still alive.
        showLoadingDialog();

        ApiEventListener<List<UserIdentityObject>> callback = ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new ApiEventListener<List<UserIdentityObject>>() {
            @Override
            public void onDataReceived(List<UserIdentityObject> userIdentityObjects) {
                // If the activity has died, this returns without dismissing the dialog or invoking
                // the callback.
                if (!ActivityUtils.isActivityAlive(CreateOrgAddStaffActivity.this)) {
                    return;
                }
                dismissLoadingDialog();
                // A null or empty list, or a null first element, counts as failure; only the first
                // identity is used.
                if (userIdentityObjects == null || userIdentityObjects.isEmpty() || userIdentityObjects.get(0) == null) {
                    callBack.onChangesSaved(false);
                } else {
                    UserIdentityObject user = userIdentityObjects.get(0);
                    // Replaces the names from the server with the name typed here.
                    user.nick = target.nick;
                    user.displayName = target.displayName;
                    ArrayList<UserIdentityObject> identities = new ArrayList<>();
                    identities.add(user);
                    Intent intent = new Intent("com.workapp.choose.people.from.contact");
                    intent.putParcelableArrayListExtra("choose_user_identities", identities);
                    intent.putExtra("activity_identify", activityIdentify);
                    intent.putExtra("intent_key_is_increment", true);
                    intent.putExtra("intent_key_job_position_code", positionData);
                    LocalBroadcastManager.getInstance(CreateOrgAddStaffActivity.this).sendBroadcast(intent);
                    callBack.onChangesSaved(true);
                }
            }

            @Override
            public void onProgress(Object progress, int status) {

            }

            @Override
            public void onException(String code, String error) {
                // The error is shown before the alive check, so it appears even when the activity
                // has gone.
                ActivityUtils.showError(code, error);
                if (!ActivityUtils.isActivityAlive(CreateOrgAddStaffActivity.this)) {
                    return;
                }
                dismissLoadingDialog();
                callBack.onChangesSaved(false);
            }
        }, ApiEventListener.class, this);
        ArrayList<UserIdentityObject> target_Identities = new ArrayList<>();
        target_Identities.add(target);
        // The API takes a list, so the single identity is wrapped in one.
        ContactApi.getInstance().createUsersByIdentitiesV2(target_Identities, false, callback);
    }

    public interface SaveCallback {

        void onChangesSaved(boolean success);
    }
}
