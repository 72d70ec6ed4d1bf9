/*
 * Lets the user edit one entry of an organization's application form: add a custom text question,
 * change an existing question, or turn the photo-upload item on or off. The form comes from the
 * shared OrgFormModel, and the mode, item and position come from intent extras read in initArgs.
 * Switch and text listeners set hasUnsavedChanges and enable or disable the save menu item. On
 * save, buildFormObject converts the form to its IDL model and back, applies the edit to that
 * result, and saveForm sends it through OrgFormModel.updateForm, finishing with result code 1 on
 * success.
 */
package com.alibaba.android.user.contact.orgapply;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.android.dingtalk.userbase.model.OrgFormItemObject;
import com.alibaba.android.dingtalk.userbase.model.OrgFormObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkui.form.control.DtSwitchFormView;
import com.alibaba.android.dingtalkui.form.input.DtSingleLineInputFormView;
import com.alibaba.android.dingtalkui.widget.DtSwitchView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtils;
import unnamed.IdRes2;
import unnamed.ViewUtils;
import unnamed.LogUtils;
import unnamed.LayoutRes2;
import unnamed.ActivityUtils;
import unnamed.StringRes4;
import unnamed.OrgFormModel;
import unnamed.ColorRes2;

/**
 * Expects formModel to hold a form before launch; otherwise initArgs finishes the activity.
 */
public class OrgApplyFormCustomizeEditActivity extends DingtalkBaseActivity {

    public static final String TAG = "OrgApplyFormCustomizeEditActivity";

    // edit mode
    public int editMode = EDIT_MODE_ADD;
    /**
     * EDIT_MODE_ADD also acts as the default when the intent carries no mode, and as the fallback
     * branch of buildFormObject.
     */
    public static final int EDIT_MODE_ADD = 0;
    public static final int EDIT_MODE_UPDATE = 1;
    public static final int EDIT_MODE_IMAGE = 2;

    // args
    public long orgId = -1;
    /**
     * The question being edited, read from the intent; required in update mode, and in image mode
     * its presence means the photo item already exists.
     */
    public OrgFormItemObject formItemObject;
    /**
     * Index of formItemObject inside the form's item list, or -1 when not supplied;
     * buildFormObject uses it to replace or remove an item.
     */
    public int itemPosition = -1;
    /**
     * Form taken from the shared model; buildFormObject reads it but applies its changes to
     * editedFormObject.
     */
    public OrgFormObject formObject;
    /**
     * Form that buildFormObject produces from formObject and saveForm uploads.
     */
    public OrgFormObject editedFormObject;

    /**
     * Set by every listener and cleared at the end of populateViews; decides whether Back asks
     * before leaving.
     */
    public boolean hasUnsavedChanges;

    // views
    public MenuItem saveMenuItem;

    public DtSingleLineInputFormView questionInputView;
    public DtSwitchFormView imageSwitchView;
    public DtSwitchFormView mustFillSwitchView;

    // model
    public OrgFormModel formModel;

    /**
     * Leaves at once when nothing changed, otherwise asks whether to save or discard.
     */
    @Override
    public void onBackPressed() {
        if (!hasUnsavedChanges) {
            finish();
            return;
        }

        new DDAppCompatAlertDialog.Builder(this).setTitle(ResourceUtils.getString(StringRes4.dt_org_apply_form_edit_confirm))
                .setMessage(ResourceUtils.getString(StringRes4.dt_org_apply_form_edit_not_save_yet_confirm))
                .setPositiveButton(ResourceUtils.getString(StringRes4.save), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // When the question is blank outside image mode, the dialog closes and the
                        // user stays on the screen.
                        if (!hasValidQuestion()) {
                            return;
                        }
                        saveForm();
                    }
                }).setNegativeButton(ResourceUtils.getString(StringRes4.dt_common_not_save), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes2.activity_org_apply_form_customize_edit);

        // Must be set before initArgs, which reads the form from this model.
        formModel = OrgFormModel.getInstance();

        // Listeners are attached before populateViews fills the views, so populateViews clears
        // hasUnsavedChanges afterwards.
        initView();
        initArgs();

        // The next three steps depend on editMode, so they run after initArgs.
        updateTitle();
        updateViewVisibility();
        populateViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is what onOptionsItemSelected matches to call saveForm.
        saveMenuItem = menu.add(0, 0, 0, StringRes4.save);
        saveMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Save starts disabled and is enabled only by a listener after the user changes something.
        setMenuItemEnabled(saveMenuItem, false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                saveForm();
                break;
            case android.R.id.home:
                onBackPressed();
                // Returns false without passing the home event to the superclass, so onBackPressed
                // alone decides whether to leave.
                return false;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Searches the original formObject, not editedFormObject, for an item of type 1. A null item
     * list is replaced with an empty one, so this call can change formObject.
     */
    public final boolean hasImageItem() {
        if (formObject.items == null) {
            formObject.items = new ArrayList<OrgFormItemObject>();
        }
        for (OrgFormItemObject itemObject : formObject.items) {
            if (itemObject == null) {
                continue;
            }

            // type 1 is the photo item
            if (itemObject.type == 1) {
                return true;
            }
        }

        return false;
    }

    public final void initView() {
        questionInputView = (DtSingleLineInputFormView)findViewById(IdRes2.fifv_customize_question);

        imageSwitchView = (DtSwitchFormView)findViewById(IdRes2.sfv_open_image);
        mustFillSwitchView = (DtSwitchFormView)findViewById(IdRes2.sfv_mustFill);

        imageSwitchView.setOnCheckListener(new DtSwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckChanged(View v, boolean isChecked) {
                hasUnsavedChanges = true;
                setMenuItemEnabled(saveMenuItem, hasValidQuestion());

                if (!isChecked) {
                    mustFillSwitchView.setChecked(false);
                }
            }
        });

        mustFillSwitchView.setOnCheckListener(new DtSwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckChanged(View v, boolean isChecked) {
                hasUnsavedChanges = true;
                setMenuItemEnabled(saveMenuItem, hasValidQuestion());

                if (isChecked) {
                    imageSwitchView.setChecked(true);
                }
            }
        });

        // Enables save only for text that is non-empty after trimming; for example, "   " keeps it
        // disabled.
        questionInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                hasUnsavedChanges = true;

                String inputText = questionInputView.getText();
                if (inputText == null || TextUtils.isEmpty(inputText.trim())) {
                    setMenuItemEnabled(saveMenuItem, false);
                } else {
                    setMenuItemEnabled(saveMenuItem, true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * Image mode has no text question, so any state counts as valid there.
     */
    private boolean hasValidQuestion() {
        if (editMode == EDIT_MODE_IMAGE) {
            return true;
        }
        String inputText = questionInputView.getText();
        return inputText != null && !TextUtils.isEmpty(inputText.trim());
    }

    /**
     * Reads and checks the launch arguments, calling finish for a missing intent, a missing form
     * or an orgId of -1. Update mode also needs both the item extra and a position other than -1.
     */
    public final void initArgs() {
        Intent intent = getIntent();

        if (intent == null) {
            LogUtils.log(TAG, "initArgs: intent is null!");
            finish();
            return;
        }

        formObject = formModel.getFormObject();
        if (formObject == null) {
            LogUtils.log(TAG, "initArgs: formObject is null!");
            finish();
            return;
        } else {
            orgId = formObject.orgId;
            if (orgId == -1) {
                LogUtils.log(TAG, "initArgs: orgId is illegal!");
                finish();
                return;
            }
        }

        // A missing mode extra falls back to EDIT_MODE_ADD.
        editMode = intent.getIntExtra("org_apply_form_edit_mode", EDIT_MODE_ADD);
        formItemObject = intent.getParcelableExtra("org_apply_form_item_object");
        if (editMode == EDIT_MODE_UPDATE && formItemObject == null) {
            LogUtils.log(TAG, "initArgs: itemObject is null!");
            finish();
            return;
        }

        itemPosition = intent.getIntExtra("org_apply_form_item_position", -1);
        if (editMode == EDIT_MODE_UPDATE && itemPosition == -1) {
            LogUtils.log(TAG, "initArgs: position is null!");
            finish();
        }
    }

    /**
     * Edits the form rebuilt from its IDL model instead of formObject itself, so a failed upload
     * leaves the shared form unchanged.
     */
    public final void buildFormObject() {
        editedFormObject = OrgFormObject.fromIDLModel(OrgFormObject.toIDLModel(formObject));

        if (editedFormObject.items == null) {
            editedFormObject.items = new ArrayList<OrgFormItemObject>();
        }

        OrgFormItemObject formItemObject = this.formItemObject;
        List<OrgFormItemObject> items = editedFormObject.items;

        switch (editMode) {
            case EDIT_MODE_ADD:
            default: {
                OrgFormItemObject itemObject = new OrgFormItemObject();

                itemObject.type = 0;
                // The question text becomes both the field key and the display name, and the item
                // is marked as not translated.
                itemObject.fieldKey = itemObject.fieldName = questionInputView.getText();
                itemObject.i18n = false;
                itemObject.required = mustFillSwitchView.isChecked();

                // keep the photo item at the end of the list
                if (hasImageItem()) {
                    // Assumes the photo item is last. For example, [A, B, photo] with size 3
                    // inserts at index 2, giving [A, B, new, photo].
                    items.add(items.size() - 1, itemObject);
                } else {
                    items.add(itemObject);
                }
                break;
            }

            case EDIT_MODE_UPDATE: {
                formItemObject.fieldKey = formItemObject.fieldName = questionInputView.getText();
                formItemObject.required = mustFillSwitchView.isChecked();

                // Replaces the entry at the position passed by the caller with the edited copy
                // from the intent.
                items.set(itemPosition, formItemObject);
                break;
            }

            // Four cases: with an existing photo item, checked updates its required flag and
            // unchecked removes it at itemPosition. Without one, checked appends a new type 1 item
            // and unchecked changes nothing.
            case EDIT_MODE_IMAGE: {
                boolean isChecked = imageSwitchView.isChecked();

                if (hasImageItem()) {
                    if (isChecked) {
                        formItemObject.required = mustFillSwitchView.isChecked();
                        items.set(itemPosition, formItemObject);
                    } else {
                        items.remove(itemPosition);
                    }
                } else {
                    if (isChecked) {
                        OrgFormItemObject itemObject = new OrgFormItemObject();

                        itemObject.type = 1;
                        itemObject.required = mustFillSwitchView.isChecked();
                        items.add(itemObject);
                    }
                }
                break;
            }
        }
    }

    /**
     * Requires formObject, which initArgs sets; the loading dialog is dismissed on every path
     * after it is shown.
     */
    public final void saveForm() {
        if (formObject == null) {
            LogUtils.log(TAG, StringUtils.concat("onOptionsItemSelected: formObject is null!"));
            return;
        }

        showLoadingDialog();

        buildFormObject();

        if (formModel == null) {
            dismissLoadingDialog();
            LogUtils.log(TAG, StringUtils.concat("onOptionsItemSelected: model is null!"));
            return;
        }

        // The callback decides the outcome: success returns result code 1 and closes the screen,
        // while an error shows the code and reason and keeps the screen open for another try.
        formModel.updateForm(orgId, editedFormObject, new ApiEventListener<OrgFormObject>() {
            @Override
            public void onDataReceived(OrgFormObject orgFormObject) {
                dismissLoadingDialog();
                setResult(1);
                OrgApplyFormCustomizeEditActivity.this.finish();
            }

            @Override
            public void onException(String code, String reason) {
                dismissLoadingDialog();
                ActivityUtils.showError(code, reason);
                LogUtils.log(TAG, StringUtils.concat("updateForm: onException: ", code, reason));
            }

            @Override
            public void onProgress(Object data, int progress) {

            }
        });
    }

    public final void updateTitle() {
        if (editMode == EDIT_MODE_IMAGE) {
            this.setTitle(ResourceUtils.getString(StringRes4.dt_org_apply_form_upload_photo_setting));
        } else {
            this.setTitle(ResourceUtils.getString(StringRes4.dt_org_apply_form_edit_custom_question));
        }
    }

    /**
     * Add mode leaves the views empty. Update mode copies the name and required flag from the
     * item. Image mode turns the photo switch on only when an item was passed.
     */
    public final void populateViews() {
        if (editMode == EDIT_MODE_ADD) {
            return;
        }

        if (editMode == EDIT_MODE_UPDATE) {
            if (formItemObject != null) {
                String fieldName = formItemObject.fieldName;
                questionInputView.setText(fieldName);

                boolean required = formItemObject.required;
                mustFillSwitchView.setChecked(required);
            }
        } else if (editMode == EDIT_MODE_IMAGE) {
            boolean checked = formItemObject != null;
            imageSwitchView.setChecked(checked);
            if (!checked) {
                mustFillSwitchView.setChecked(false);
            } else {
                mustFillSwitchView.setChecked(formItemObject.required);
            }
        }

        // Clears the flag in case filling the views triggered the listeners, so only later user
        // edits count as unsaved.
        hasUnsavedChanges = false;
    }

    /**
     * Does nothing before the menu exists (null item) or when the state would not change.
     */
    public void setMenuItemEnabled(MenuItem menuItem, boolean enable) {
        if (menuItem == null) {
            return;
        }

        if (menuItem.isEnabled() == enable) {
            return;
        }

        // Colors the whole title blue when enabled and a level-3 base color when disabled, then
        // sets the enabled state.
        String title = menuItem.getTitle().toString();
        SpannableString spannableString = new SpannableString(title);
        if (enable) {
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(ColorRes2.ui_common_blue1_color)), 0,
                    title.length(), 0);
            menuItem.setTitle(spannableString);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(ColorRes2.ui_common_level3_base_color)), 0,
                    title.length(), 0);
            menuItem.setTitle(spannableString);
        }

        menuItem.setEnabled(enable);
    }

    /**
     * The must-fill switch is not touched here and stays visible in every mode; the text input and
     * photo switch swap visibility depending on image mode.
     */
    public final void updateViewVisibility() {
        if (editMode != EDIT_MODE_IMAGE) {
            ViewUtils.setVisibility(questionInputView, View.VISIBLE);
            ViewUtils.setVisibility(imageSwitchView, View.GONE);
        } else {
            ViewUtils.setVisibility(questionInputView, View.GONE);
            ViewUtils.setVisibility(imageSwitchView, View.VISIBLE);
        }
    }
}
