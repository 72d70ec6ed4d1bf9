/*
 * Runs a screen that edits one label group: its name, a color index applied to the group and all
 * its labels, and a list of labels, with save and delete actions. The intent supplies an org id
 * and optionally a serialized group; when no group is passed, an empty one is created and the
 * screen is in add mode. Text typed into cells is written back into labelGroup when focus leaves a
 * cell, and the adapter records which label cell is focused so that saving can pick up its
 * unflushed text. Saving validates the name, drops labels with empty names, sends the group to
 * LabelGroupService, and on success broadcasts the returned group locally and finishes. Deleting
 * asks for confirmation, calls the service, then broadcasts the group id and finishes.
 */
package com.alibaba.android.user.external.manage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.model.LabelGroupObject;
import com.alibaba.android.dingtalk.userbase.model.LabelObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.uidic.cells.C3I1ImageCell;
import com.alibaba.android.dingtalkbase.uidic.cells.C8E1EditCell;
import com.alibaba.android.dingtalkbase.uidic.cells.C8E2EditCell;
import com.alibaba.android.dingtalkbase.uidic.cells.Cell;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.user.UserBaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.ColorRes2;
import unnamed.DrawableRes4;
import unnamed.IdRes2;
import unnamed.LabelColorUtils;
import unnamed.LabelGroupService;
import unnamed.LayoutRes2;
import unnamed.LogUtils;
import unnamed.SpmTracker;
import unnamed.StringRes4;

@SuppressWarnings("ucd")
public class LabelGroupEditActivity extends UserBaseActivity {
    public static final String TAG = "LabelGroupEditActivity";
    public final int mode = 1;
    /**
     *  当前编辑状态是否是新增分组
     */
    public boolean addMode = false;
    /**
     *  分组编辑对象
     */
    public LabelGroupObject labelGroup;
    /**
     *  编辑分组参数: 组织id
     */
    public long orgId;
    public LabelColorSelectLayout colorSelectLayout;
    public C8E1EditCell nameCell;
    public LabelAdapter labelAdapter;
    /**
     * Set by the adapter when a label cell gains focus and read by saveLabelGroup, because a cell
     * that is still focused at save time has not yet written its text back through its focus-loss
     * listener.
     */
    public C8E2EditCell editingCell;
    /**
     * The label bound to editingCell when it gained focus; it is never cleared, and saveLabelGroup
     * only uses it while editingCell is non-null.
     */
    public LabelObject editingLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_label_group_edit);
        // initIntent must run first because initView reads labelGroup and addMode.
        initIntent();
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu.FIRST doubles as the item id that onOptionsItemSelected matches.
        MenuItem menuItem = menu.add(Menu.NONE, Menu.FIRST, 0, StringRes4.save);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem.setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            // Saving is asynchronous, so the selection still falls through to the superclass.
            saveLabelGroup();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void initIntent() {
        // Defaults to 0 when the extra is missing; the value is passed unchanged to the service
        // and broadcasts.
        orgId = getIntent().getLongExtra("org_id", 0L);
        labelGroup = (LabelGroupObject) getIntent().getSerializableExtra("intent_key_label_group");
        // A missing group means a new one is being created; addMode then hides the delete button
        // and is reported in the save broadcast.
        if (labelGroup == null) {
            labelGroup = new LabelGroupObject();
            addMode = true;
        }
        // Guarantees a non-null list so the adapter, the add cell and saveLabelGroup can call
        // size, get and add without null checks.
        if (labelGroup.labels == null) {
            labelGroup.labels = new ArrayList<LabelObject>();
        }
    }

    public final void initView() {
        setTitle(getString(StringRes4.dt_external_contact_label_group));
        nameCell = (C8E1EditCell) findViewById(IdRes2.te_group_name);
        nameCell.setEditText(labelGroup.name);
        nameCell.setEditTextMaxLen(20);
        nameCell.setEditOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The name is only copied on focus loss; saveLabelGroup reads the cell again
                // itself in case this never fired.
                if (!hasFocus) {
                    labelGroup.name = nameCell.getEditText();
                }
            }
        });
        colorSelectLayout = (LabelColorSelectLayout) findViewById(IdRes2.color_select_layout);
        colorSelectLayout.setColorSelectListener(new LabelColorSelectLayout.ColorSelectListener() {
            @Override
            public void onSelected(int index) {
                applyColor(index);
            }
        });
        // Converts the group's stored color to a selector position so the current choice is shown
        // highlighted.
        colorSelectLayout.setCurrentIndex(LabelColorUtils.getColorIndex(this, labelGroup.color));

        View deleteLayout = this.findViewById(IdRes2.ll_delete_button);
        // A group being added has not been saved yet, so there is nothing to delete.
        deleteLayout.setVisibility(addMode ? View.GONE : View.VISIBLE);
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteGroupDialog();
            }
        });

        ListView listView = (ListView) this.findViewById(IdRes2.list_label);
        // The footer is added before setAdapter, which older Android releases require.
        listView.addFooterView(createAddLabelCell());
        labelAdapter = new LabelAdapter();
        listView.setAdapter(labelAdapter);
        listView.setDividerHeight(0);
    }

    /**
     * Stores the index on the group and on each non-null label, so a saved group and its labels
     * share one color.
     */
    public final void applyColor(int index) {
        labelGroup.color = index;
        if (labelGroup.labels != null && labelGroup.labels.size() > 0) {
            for (LabelObject item : labelGroup.labels) {
                if (item == null) {
                    continue;
                }
                item.color = index;
            }
        }
    }

    public final C3I1ImageCell createAddLabelCell() {
        C3I1ImageCell addLabelCell = new C3I1ImageCell(this);
        addLabelCell.setLeftImage(DrawableRes4.icon_green_add, null, null);
        addLabelCell.setLeftImageSize(Cell.ImageSize.SIZE_XXS);
        addLabelCell.setTitle(getString(StringRes4.dt_external_contact_add_label));
        addLabelCell.setTitleColors(-1, getResources().getColor(ColorRes2.C2));
        addLabelCell.setTopDivider(0, Cell.DividerAlign.AlignParent);
        addLabelCell.setBottomDivider(0, Cell.DividerAlign.AlignParent);
        addLabelCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LabelObject label = new LabelObject();
                // A new label starts with the group's current color and no name, so if it is left
                // blank it is dropped on save.
                label.color = labelGroup.color;
                labelGroup.labels.add(label);
                labelAdapter.notifyDataSetChanged();
            }
        });
        return addLabelCell;
    }

    /**
     * Receivers listening for the delete action get the org id and the deleted group id; the
     * screen then closes.
     */
    public final void broadcastDeleteGroup() {
        Intent intent = new Intent("action_key_delete_label_group");
        intent.putExtra("org_id", orgId);
        intent.putExtra("intent_key_label_group_id", labelGroup.id);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        finish();
    }

    public final void sendSaveBroadcast() {
        Intent intent = new Intent("action_key_save_label_group");
        intent.putExtra("org_id", orgId);
        intent.putExtra("intent_key_label_group", labelGroup);
        // Tells the receiver whether the saved group was created here or already existed.
        intent.putExtra("intent_key_label_group_is_add_mode", addMode);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        finish();
    }

    public final void deleteGroup() {
        showLoadingDialog();
        // The listener is wrapped through SpmTracker together with this activity; on error the
        // loading dialog is closed, an error toast is shown and the screen stays open.
        ApiEventListener apiEventListener = SpmTracker.getInstance().newCallback(new ApiEventListener<Void>() {
            @Override
            public void onException(String errorCode, String errorMsg) {
                dismissLoadingDialog();
                ActivityUtils.showErrorToast(errorCode, errorMsg);
                LogUtils.v(TAG, "deleteLabelGroup err %s,%s", errorCode, errorMsg);
            }

            @Override
            public void onProgress(Object data, int progress) {

            }

            @Override
            public void onDataReceived(Void data) {
                LogUtils.v(TAG, "deleteLabelGroup ok");
                // The result can arrive after the screen is destroyed; UI work and the broadcast
                // are then skipped.
                if (isDestroyed()) {
                    return;
                }
                dismissLoadingDialog();
                broadcastDeleteGroup();
            }
        }, ApiEventListener.class, this);
        LabelGroupService.getInstance().deleteLabelGroup(orgId, labelGroup.id, apiEventListener);
    }

    public final void saveLabelGroup() {
        hideKeyboard();

        // Read straight from the cell instead of relying on the focus listener, which may not have
        // fired yet.
        labelGroup.name = nameCell.getEditText();
        // A whitespace-only name such as "   " trims to length 0 and is rejected; a valid name is
        // stored untrimmed.
        if (TextUtils.isEmpty(labelGroup.name) || labelGroup.name.trim().length() <= 0) {
            ActivityUtils.showToast(getString(StringRes4.dt_external_contact_label_group_name_hint));
            return;
        }
        // The focused label cell is flushed by hand, trimmed the same way as its focus listener
        // does.
        if (editingCell != null) {
            String editText = editingCell.getEditText();
            if (editText != null) {
                editText = editText.trim();
            }
            if (editingLabel != null) {
                editingLabel.name = editText;
            }
        }
        int size = labelGroup.labels.size();
        List<LabelObject> newLabel = new ArrayList<LabelObject>();
        boolean validLabel = false;
        // Keeps only non-null labels with non-empty names; e.g. names "red", "" and null leave
        // just "red". Names were trimmed on entry, so whitespace-only names arrive empty and are
        // dropped too.
        for (int i = 0; i < size; i++) {
            LabelObject labelObject = labelGroup.labels.get(i);
            if (labelObject == null || TextUtils.isEmpty(labelObject.name)) {
                continue;
            }
            newLabel.add(labelObject);
            validLabel = true;
        }
        // With no valid label the list is left unchanged, blank rows included, and the user is
        // prompted to add one.
        if (!validLabel) {
            labelAdapter.notifyDataSetChanged();
            ActivityUtils.showToast(getString(StringRes4.dt_external_contact_add_label_hint));
            return;
        }
        // The filtered list replaces the original before the request, so blank rows disappear even
        // if the request then fails.
        labelGroup.labels = newLabel;
        labelAdapter.notifyDataSetChanged();
        editingCell = null;
        showLoadingDialog();
        ApiEventListener apiEventListener = SpmTracker.getInstance().newCallback(new ApiEventListener<LabelGroupObject>() {
            @Override
            public void onException(String errorCode, String errorMsg) {
                dismissLoadingDialog();
                ActivityUtils.showErrorToast(errorCode, errorMsg);
                LogUtils.v(TAG, "saveOrUpdateLabelGroup err %s,%s", errorCode, errorMsg);
            }

            @Override
            public void onProgress(Object data, int progress) {

            }

            @Override
            public void onDataReceived(LabelGroupObject data) {
                LogUtils.v(TAG, "saveOrUpdateLabelGroup ok");
                if (isDestroyed()) {
                    return;
                }
                dismissLoadingDialog();
                // An empty response or a non-positive id closes the loading dialog but leaves the
                // screen open without a message.
                if (data == null || data.id <= 0) {
                    LogUtils.v(TAG, "saveOrUpdateLabelGroup's returned object or group id is null");
                    return;
                }
                // The server's copy replaces the local one, so the broadcast carries the id the
                // server returned.
                labelGroup = data;
                // 回传本地广播
                sendSaveBroadcast();
            }
        }, ApiEventListener.class, this);
        LabelGroupService.getInstance().saveOrUpdateLabelGroup(orgId, 2, labelGroup, apiEventListener);
    }

    public class LabelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reads the live list, so every add, remove or replace must be followed by
            // notifyDataSetChanged.
            return labelGroup.labels.size();
        }

        @Override
        public Object getItem(int position) {
            return labelGroup.labels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they shift when a label above is removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final LabelObject label = labelGroup.labels.get(position);
            C8E2EditCell cell;
            // Image, hint and title are set only when a cell is created; recycled cells keep them.
            if (null == convertView) {
                cell = new C8E2EditCell(LabelGroupEditActivity.this);
                cell.setLeftImage(DrawableRes4.icon_red_delete, null, (AbsListView) parent);
                cell.setLeftImageSize(Cell.ImageSize.SIZE_XXS);
                cell.setEditHint(getString(StringRes4.dt_external_contact_label_group_name_hint));
                cell.setTitle(null);
            } else {
                cell = (C8E2EditCell) convertView;
            }
            final C8E2EditCell currentCell = cell;
            // Listeners are replaced on each bind because they capture this position and label; a
            // recycled cell therefore writes to whatever label it currently shows.
            cell.setEditOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        String editText = currentCell.getEditText();
                        if (editText != null) {
                            editText = editText.trim();
                        }
                        label.name = editText;
                    } else {
                        editingCell = currentCell;
                        editingLabel = label;
                    }
                }
            });
            cell.setLeftImageOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; removals call notifyDataSetChanged,
                    // which rebinds rows with fresh positions.
                    showDeleteLabelDialog(position);
                }
            });
            cell.setEditTextMaxLen(20);
            cell.setEditText(label.name);
            // Only the first row gets a full-width top divider; later rows align theirs to the
            // header, and no row draws a bottom divider.
            if (position == 0) {
                cell.setTopDivider(0, Cell.DividerAlign.AlignParent);
                cell.setBottomDivider(View.GONE, null);
            } else {
                cell.setTopDivider(0, Cell.DividerAlign.AlignHeader);
                cell.setBottomDivider(View.GONE, null);
            }
            return cell;
        }
    }

    public final void showDeleteLabelDialog(final int labelIndex) {
        new DDAppCompatAlertDialog.Builder(this).setMessage(getString(StringRes4.dt_external_contact_delete_one_label_confirm)).setPositiveButton(StringRes4.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Skips the removal if the list has shrunk below the index since the dialog
                // opened.
                if (labelGroup.labels.size() > labelIndex) {
                    labelGroup.labels.remove(labelIndex);
                    labelAdapter.notifyDataSetChanged();
                }
            }
        }).setNegativeButton(StringRes4.cancel, null).show();
    }

    public final void showDeleteGroupDialog() {
        new DDAppCompatAlertDialog.Builder(this).setMessage(getString(StringRes4.dt_external_contact_delete_label_confirm)).setPositiveButton(StringRes4.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The server call happens only after the user confirms.
                deleteGroup();
            }
        }).setNegativeButton(StringRes4.cancel, null).show();
    }

    public final void hideKeyboard() {
        // A destroyed activity has no window whose keyboard could be hidden.
        if (isDestroyed()) {
            return;
        }
        View focusView = getCurrentFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (focusView != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }

    }
}
