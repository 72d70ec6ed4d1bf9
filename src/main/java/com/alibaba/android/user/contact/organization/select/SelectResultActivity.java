/*
 * Shows the caller's current selection of departments, users and group conversations in a list
 * where entries can be removed, then sends the remaining selection back by local broadcast.
 * initIntent reads the lists, the choose mode, the running count and an optional fixed title.
 * buildItemList turns these into SelectModel rows, with selected entries removable, requested
 * entries not, and a divider before the groups; departments that arrive without a name are fetched
 * afterwards and appended. Each removal goes through removeListener, which lowers selectCount,
 * refreshes the title and drops the entry from the matching selected list. Confirm, the home
 * button and back all call returnResult, which broadcasts the three selected lists and finishes.
 */
package com.alibaba.android.user.contact.organization.select;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.idl.OrgDeptModel;
import com.alibaba.android.dingtalk.userbase.model.OrgDeptObject;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.views.MotionTrackListView;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.contact.organization.impl.GroupConversationChooseControl;
import com.alibaba.android.user.contact.organization.selectedkit.RemoveClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ContactServiceProvider;
import unnamed.IdRes2;
import unnamed.CollectionUtils2;
import unnamed.LogUtils;
import unnamed.LayoutRes2;
import unnamed.StringRes4;
import unnamed.ShareDataSource;
import unnamed.SpmTracker;

/**
 * 已选择列表
 *
 */
public class SelectResultActivity extends UserBaseActivity {

    /**
     * Removable users; whatever remains after removals is returned in the result broadcast.
     */
    public ArrayList<UserIdentityObject> selectedUsers;

    public ArrayList<OrgDeptObject> selectedDepts;

    /**
     * Requested users and departments are shown masked and cannot be removed; they are not part of
     * the returned result.
     */
    public ArrayList<UserIdentityObject> requestUsers;
    public ArrayList<OrgDeptObject> requestDepts;

    public ArrayList<DingtalkConversation> selectedGroups;

    /**
     * Running total shown in the title. In choose mode 5 it counts departments; otherwise it
     * counts people, where a department adds its memberCount.
     */
    public int selectCount;

    public int chooseMode = 0;

    public String title;

    /**
     * Departments received without a name are queued here for loadDeptInfo, and deptSelectedMap
     * keeps each one's removable flag keyed by deptId.
     */
    public List<OrgDeptModel> deptIds = new ArrayList<OrgDeptModel>();

    @SuppressWarnings("unchecked")
    public Map<Long, Boolean> deptSelectedMap = new HashMap<Long, Boolean>();

    public SelectAdapter adapter;

    public MotionTrackListView listView;

    public List<SelectModel> models = new ArrayList<SelectModel>();

    /**
     * Group removals leave selectCount unchanged. For example, with selectCount 10, removing a
     * department of memberCount 8 sets the title count to 2, while in mode 5 it becomes 9.
     */
    public RemoveClickListener removeListener = new RemoveClickListener() {
        @Override
        public void remove(SelectModel switchObject) {
            if(switchObject == null)
                return;
            if(switchObject.groupObject != null) {
                removeGroup(switchObject.groupObject);
            } else if(chooseMode == 5) {
                // in choose mode 5 each department counts as one
                if(switchObject.orgDeptObject != null) {
                    selectCount--;
                    refreshTitle(selectCount);
                    removeDept(switchObject.orgDeptObject);
                }
            } else if(switchObject.orgDeptObject != null) {
                selectCount -= switchObject.orgDeptObject.memberCount;
                refreshTitle(selectCount);
                removeDept(switchObject.orgDeptObject);
            } else if(switchObject.userObject != null) {
                selectCount--;
                refreshTitle(selectCount);
                removeUser(switchObject.userObject);
            }
        }
    };

    public Button okButton;

    public View actionView;

    /**
     * Id of the confirm menu item. Taps land on okButton inside its action view, whose listener
     * calls returnResult.
     */
    public final int menuOkId = 1;

    public final void setupOkButton() {
        actionView = LayoutInflater.from(this).inflate(LayoutRes2.actbar_button, null);
        okButton = actionView.findViewById(IdRes2.btn_ok);
        okButton.setText(StringRes4.sure);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult();
            }
        });
    }

    /**
     * Matches on deptId and removes only the first match. Breaking right after the removal stops
     * the iterator from advancing over a structurally changed list, which would throw
     * ConcurrentModificationException.
     */
    public final void removeDept(OrgDeptObject orgDeptObject) {
        if(selectedDepts == null || selectedDepts.isEmpty())
            return;
        for (Iterator<OrgDeptObject> it = selectedDepts.iterator(); it.hasNext(); ) {
            OrgDeptObject depObj = it.next();
            if(depObj.deptId == orgDeptObject.deptId) {
                selectedDepts.remove(depObj);
                break;
            }
        }
    }

    public final void removeGroup(DingtalkConversation conversation) {
        if(CollectionUtils2.isEmpty(selectedGroups))
            return;
        // Groups are matched by the conversation id from GroupConversationChooseControl.getCid; a
        // stored entry whose id is empty never matches.
        String gotCid =GroupConversationChooseControl.getCid(conversation);
        for (Iterator<DingtalkConversation> it = selectedGroups.iterator(); it.hasNext(); ) {
            DingtalkConversation conObj = it.next();
            String cid = GroupConversationChooseControl.getCid(conObj);
            if(!TextUtils.isEmpty(cid) && cid.equals(gotCid)) {
                selectedGroups.remove(conObj);
                break;
            }
        }
    }

    public final void removeUser(UserIdentityObject userIdentityObject) {
        if(selectedUsers == null || selectedUsers.isEmpty())
            return;
        for (Iterator<UserIdentityObject> it = selectedUsers.iterator(); it.hasNext(); ) {
            UserIdentityObject obj = it.next();
            // Users are matched by uid; only the first match is removed, breaking for the same
            // iterator reason as in removeDept.
            if (obj.uid == userIdentityObject.uid) {
                selectedUsers.remove(obj);
                break;
            }
        }
    }

    public final void returnResult() {
        // The three selected lists are sent as they stand after removals. activity_identify is
        // copied from the launching intent, so a receiver can tell which launch the result
        // answers.
        Intent intent = new Intent("action_select_contact_result");
        intent.putExtra("key_selected_user_list", selectedUsers);
        intent.putExtra("key_selected_dept_list", selectedDepts);
        intent.putExtra("picker_selected_groups", selectedGroups);
        intent.putExtra("activity_identify", getIntent().getStringExtra("activity_identify"));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        finish();
    }

    public final void refreshTitle(int selectCount) {
        // A caller-supplied title takes priority and hides the count. Mode 5 passes the count as a
        // string to the department hint; other modes pass the int.
        if(!TextUtils.isEmpty(title)) {
            setTitle(title);
        } else if(chooseMode == 5) {
            setTitle(String.format(getString(StringRes4.dt_choose_kit_dept_hint), String.valueOf(selectCount)));
        } else {
            setTitle(String.format(getString(StringRes4.contact_select_user_title), selectCount));
        }
    }

    public final void initIntent() {
        Intent intent = getIntent();
        chooseMode = intent.getIntExtra("choose_mode", 0);
        Serializable serializable;
        // Selected users may be handed over through ShareDataSource rather than the intent;
        // getAndRemove consumes the entry. If the read or cast fails, selectedUsers becomes null
        // and no selected users are listed.
        if(ShareDataSource.contains("selectUserListResult")) {
            try {
                serializable = (Serializable) ShareDataSource.getAndRemove("selectUserListResult");
                this.selectedUsers = (ArrayList<UserIdentityObject>) serializable;
            } catch(Exception e) {
                LogUtils.v("SelectResultActivity", "ShareDataSource.getAndRemove failed!");
                this.selectedUsers = null;
            }
        } else {
            this.selectedUsers = intent.getParcelableArrayListExtra("key_selected_user_list");
        }
        this.requestUsers = intent.getParcelableArrayListExtra("key_request_select_user_list");
        this.selectedDepts = intent.getParcelableArrayListExtra("key_selected_dept_list");
        this.requestDepts = intent.getParcelableArrayListExtra("key_request_select_dept_list");

        serializable = intent.getSerializableExtra("picker_selected_groups");
        // Groups are taken only when the extra is an ArrayList; otherwise selectedGroups stays
        // null, which addGroups tolerates.
        if(serializable instanceof ArrayList) {
            selectedGroups = (ArrayList<DingtalkConversation>) serializable;
        }

        selectCount = intent.getIntExtra("intent_key_select_count", 0);
        title = intent.getStringExtra("intent_key_base_select_title");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.fragment_select_contact);

        // Must run before buildItemList and refreshTitle, which read the fields it fills. The
        // adapter must also exist before buildItemList calls setItems on it.
        initIntent();

        listView = (MotionTrackListView) findViewById(IdRes2.list_view);
        listView.setDividerHeight(0);

        adapter = new SelectAdapter(this);
        adapter.setRemoveClickListener(removeListener);
        listView.setAdapter(adapter);

        buildItemList();
        // Creates actionView, which onCreateOptionsMenu later attaches to the confirm menu item.
        setupOkButton();
        refreshTitle(selectCount);
    }

    public final void loadDeptInfo() {
        if (deptIds.isEmpty()) {
            return;
        }

        // Errors and progress are ignored, so unnamed departments simply stay hidden if the
        // request fails.
        ContactServiceProvider.getService().getDeptInfoList(deptIds,
                SpmTracker.getInstance().newCallback( new ApiEventListener<List<OrgDeptObject>>() {
                    @Override
                    public void onException(String errorCode, String errorMessage) {

                    }

                    @Override
                    public void onProgress(Object data, int progress) {

                    }

                    @Override
                    public void onDataReceived(List<OrgDeptObject> deptList) {
                        if ((deptList == null) || deptList.isEmpty()) {
                            return;
                        }

                        for (OrgDeptObject orgDeptObject : deptList) {
                            if ((orgDeptObject == null) || TextUtils.isEmpty(orgDeptObject.deptName)) {
                                continue;
                            }
                            // Fetched departments are appended after all existing rows, so they
                            // appear after the groups, using the removable flag stored by
                            // addDepts.
                            models.add(new SelectModel(orgDeptObject,
                                    deptSelectedMap.get(orgDeptObject.deptId)));
                        }
                        // The same list is set again so the adapter redraws with the appended
                        // rows.
                        adapter.setItems(models);
                    }
                }, ApiEventListener.class, this));
    }

    public final void addDepts(List<OrgDeptObject> orgDeptObjects, boolean isClick) {
        if ((orgDeptObjects == null) || orgDeptObjects.isEmpty()) {
            return;
        }
        for (OrgDeptObject orgDeptObject : orgDeptObjects) {
            if (orgDeptObject == null) {
                continue;
            }
            // A department with no name is not shown with a blank label; it is deferred until its
            // details are loaded.
            if (TextUtils.isEmpty(orgDeptObject.deptName)) {
                deptIds.add(orgDeptObject.toIDLModel());
                deptSelectedMap.put(orgDeptObject.deptId, isClick);
                continue;
            }
            models.add(new SelectModel(orgDeptObject, isClick));
        }
    }

    public final void addGroups(List<DingtalkConversation> groups, boolean isClick){
        if ((groups == null) || groups.isEmpty()) {
            return;
        }
        for (DingtalkConversation group : groups) {
            models.add(new SelectModel(group, isClick));
        }
    }

    public final void addUsers(List<UserIdentityObject> userIdentityObjects, boolean isClick) {
        if ((userIdentityObjects == null) || userIdentityObjects.isEmpty()) {
            return;
        }
        for (UserIdentityObject userIdentityObject : userIdentityObjects) {
            models.add(new SelectModel(userIdentityObject, isClick));
        }
    }

    public final void buildItemList() {
        addDepts(selectedDepts, true);
        addDepts(requestDepts, false);

        addUsers(selectedUsers, true);
        addUsers(requestUsers, false);
        // The divider separates departments and users from groups and is added even when no groups
        // follow.
        models.add(new SelectModel(true));
        addGroups(selectedGroups, true);
        // Rows at this point are named departments (selected, then requested), then users, the
        // divider and groups; loadDeptInfo may append more later.
        adapter.setItems(models);

        loadDeptInfo();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add(0, menuOkId, 0, StringRes4.sure);
        item.setActionView(actionView);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                returnResult();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
         // Back returns the current selection exactly as the confirm button does.
         returnResult();
    }
}
