/*
 * Lets the user pick a main org and a set of cooperative orgs for a group, using owner and member
 * org lists from the intent or fetched by conversation id. onCreate checks the inputs, initView
 * wires the header cell and list clicks, and initData either renders at once or loads both lists
 * over RPC before updateUI. initMainOrg chooses the main org and keeps it out of displayOrgs,
 * which the adapter shows. Each org's select flag is the shared selection state read by the menu
 * and by confirmSelection, which returns the choice as the result or saves it through
 * updateGroupOrgs.
 */
package com.alibaba.android.dingtalkim.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.uidic.cells.C1T1TextCell;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkim.models.GroupOrgIdsObject;
import com.alibaba.android.dingtalkim.models.OrgIdNameObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConversationExtras;
import unnamed.IdRes3;
import unnamed.ImLogger;
import unnamed.LayoutRes3;
import unnamed.BaseOrgAdapter;
import unnamed.CooperativeOrgAdapter;
import unnamed.RpcManager;
import unnamed.ActivityUtils;
import unnamed.SpmTracker;
import unnamed.StringRes5;

public class GroupCooperativeOrgSelectActivity extends GroupMainOrgBaseActivity {
    public List<OrgIdNameObject> memberOrgs;
    public String cid;
    public CooperativeOrgAdapter adapter;
    public OrgIdNameObject mainOrg;
    /**
     * True when a non-empty cid came in the intent; it switches between editing an existing
     * group's orgs and preselecting every shown org.
     */
    public boolean hasCid;
    public View headerView;
    public long currentOrgId;
    public ListView listView;
    public C1T1TextCell mainOrgCell;
    public List<OrgIdNameObject> ownerOrgs;
    /**
     * Member orgs minus the main org, holding the same objects as memberOrgs, so a select flag
     * flipped through either list is seen by both.
     */
    public final List<OrgIdNameObject> displayOrgs = new ArrayList<>();
    /**
     * False until the menu is first built, so the no-selection toast is skipped when the menu
     * first appears.
     */
    public boolean menuCreated = false;

    /** Rebuilds the selectable org list, leaving out the main org. */
    public final void refreshDisplayOrgs() {
        // Called again after each main org change, so the list starts empty each time; with no
        // main org the member list is copied whole.
        this.displayOrgs.clear();
        if (this.mainOrg == null) {
            this.displayOrgs.addAll(this.memberOrgs);
        } else {
            List<OrgIdNameObject> list = this.memberOrgs;
            if (list != null) {
                for (OrgIdNameObject org : list) {
                    // Skips null entries and the main org, comparing by orgId rather than by
                    // reference.
                    if (org != null && org.orgId != this.mainOrg.orgId) {
                        // Without a cid the click handler never toggles orgs, so every shown org
                        // is marked selected here, which also enables the confirm item.
                        if (!this.hasCid) {
                            org.select = true;
                        }
                        this.displayOrgs.add(org);
                    }
                }
            }
        }
        // The adapter is null until updateUI builds it; updateUI calls this method after that, so
        // the first fill still reaches the list.
        BaseOrgAdapter orgAdapter = this.adapter;
        if (orgAdapter != null) {
            orgAdapter.setItems(this.displayOrgs);
        }
    }

    /**
     * Either list may be null here; onCreate and initData decide whether to use them or fetch them
     * by cid.
     */
    public final void parseIntent() {
        this.ownerOrgs = getIntent().getParcelableArrayListExtra("intent_key_group_org_owner");
        this.memberOrgs = getIntent().getParcelableArrayListExtra("intent_key_group_org_member");
        this.cid = getIntent().getStringExtra("cid");
        this.hasCid = !TextUtils.isEmpty(this.cid);
    }

    /**
     * Does nothing without a main org or with an empty member list. The main org goes first, then
     * each selected member org other than it; e.g. main org A with selected members B, A, C gives
     * [A, B, C].
     */
    public final void confirmSelection() {
        if (this.mainOrg != null) {
            List<OrgIdNameObject> list = this.memberOrgs;
            if (list != null && !list.isEmpty()) {
                List<OrgIdNameObject> selectedOrgs = new ArrayList<>();
                selectedOrgs.add(this.mainOrg);
                for (OrgIdNameObject org : this.memberOrgs) {
                    if (org != null && org.select && org.orgId != this.mainOrg.orgId) {
                        selectedOrgs.add(org);
                    }
                }
                // Without a cid the choice goes back to the caller as the activity result and the
                // screen closes; with one, updateGroupOrgs gets the header cell, the cid and the
                // list.
                if (TextUtils.isEmpty(this.cid)) {
                    setOrgResult(13L, this.mainOrg, this.memberOrgs, selectedOrgs);
                    finish();
                } else {
                    updateGroupOrgs(this.mainOrgCell, this.cid, selectedOrgs);
                }
            }
        }
    }

    /**
     * Marks only the owner org whose orgId equals the main org's as selected, so the picker opens
     * with the current main org checked.
     */
    public final void onMainOrgCellClick() {
        if (this.mainOrg != null) {
            List<OrgIdNameObject> list = this.ownerOrgs;
            if (list != null && !list.isEmpty()) {
                for (OrgIdNameObject org : this.ownerOrgs) {
                    if (org == null) {
                        continue;
                    }
                    org.select = org.orgId == this.mainOrg.orgId;
                }
                showMainOrgPicker(this.ownerOrgs);
            }
        }
    }

    /** Picks the current user's org as main org, falling back to the first owner org. */
    public final void initMainOrg() {
        // Chooses only on the first call; later calls from onMainOrgSelected find mainOrg set and
        // just refresh the header cell.
        if (this.mainOrg == null) {
            List<OrgIdNameObject> list = this.ownerOrgs;
            if (list != null && !list.isEmpty()) {
                for (OrgIdNameObject org : this.ownerOrgs) {
                    if (org != null && org.orgId == this.currentOrgId) {
                        this.mainOrg = org;
                        break;
                    }
                }
                // No owner org matched the current user's org, e.g. current org 7 with owners [3,
                // 5] falls back to 3.
                if (this.mainOrg == null) {
                    this.mainOrg = this.ownerOrgs.get(0);
                }
                this.mainOrg.select = true;
            }
        }
        OrgIdNameObject currentMainOrg = this.mainOrg;
        if (currentMainOrg != null) {
            this.mainOrgCell.setTitle(currentMainOrg.orgName);
            // With a single owner org there is nothing to switch to, so the cell's end icon is
            // cleared.
            if (this.ownerOrgs.size() == 1) {
                this.mainOrgCell.setEndIcon(0, null, null);
            }
        } else {
            // With no owner orgs no main org can be chosen, so the screen closes.
            finish();
        }
    }

    public final void initData() {
        if (this.mActionBar != null) {
            this.mActionBar.setTitle(StringRes5.dt_im_pick_cooprative_orgs_title);
        }
        // Must be read before updateUI, since initMainOrg matches owner orgs against it.
        this.currentOrgId = ConversationExtras.getCurrentUserOrgId();
        List<OrgIdNameObject> owners = this.ownerOrgs;
        if (owners != null && this.memberOrgs != null && !owners.isEmpty() && !this.memberOrgs.isEmpty()) {
            updateUI();
        } else {
            showLoadingDialog();
            RpcManager.getInstance().getGroupService().getUpgradeGroupOrgId(this.cid, SpmTracker.getInstance().newCallback(new ApiEventListener<GroupOrgIdsObject>() {

                @Override
                public void onDataReceived(GroupOrgIdsObject groupOrgIdsObject) {
                    GroupCooperativeOrgSelectActivity.this.dismissLoadingDialog();
                    // The fields are set even if the response lists are null or empty; updateUI
                    // rechecks them and closes the screen with an error toast in that case.
                    if (groupOrgIdsObject != null) {
                        GroupCooperativeOrgSelectActivity.setOwnerOrgs(GroupCooperativeOrgSelectActivity.this, groupOrgIdsObject.ownerOrgIds);
                        GroupCooperativeOrgSelectActivity.setMemberOrgs(GroupCooperativeOrgSelectActivity.this, groupOrgIdsObject.memberOrgIds);
                    } else {
                        ImLogger.log("im", null, "CooperativeOrgSelect getUpgradeGroupOrgId result null");
                    }
                    GroupCooperativeOrgSelectActivity.callUpdateUI(GroupCooperativeOrgSelectActivity.this);
                }

                @Override
                public void onException(String code, String reason) {
                    GroupCooperativeOrgSelectActivity.this.dismissLoadingDialog();
                    ImLogger.log("im", null, StringUtils.concat("CooperativeOrgSelect getUpgradeGroupOrgId fail code:", code, ", reason:", reason));
                    // When handleErrorCode returns true the screen stays open; otherwise the error
                    // is shown and the screen closes.
                    if (!GroupCooperativeOrgSelectActivity.this.handleErrorCode(code)) {
                        ActivityUtils.showError(code, reason);
                        GroupCooperativeOrgSelectActivity.this.finish();
                    }
                }

                @Override
                public void onProgress(Object data, int progress) {
                }
            }, ApiEventListener.class, this));
        }
    }

    public final void initView() {
        this.listView = (ListView) findViewById(IdRes3.list_view);
        // The header holding the main org cell is only inflated here; updateUI attaches it to the
        // list.
        this.headerView = LayoutInflater.from(this).inflate(LayoutRes3.view_header_group_cooperative_org, null);
        this.mainOrgCell = (C1T1TextCell) this.headerView.findViewById(IdRes3.cell_main_org);
        this.mainOrgCell.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                GroupCooperativeOrgSelectActivity.callMainOrgCellClick(GroupCooperativeOrgSelectActivity.this);
            }
        });
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Orgs can only be toggled when an existing group is being upgraded
                if (GroupCooperativeOrgSelectActivity.getHasCid(GroupCooperativeOrgSelectActivity.this)
                        && parent.getItemAtPosition(position) instanceof OrgIdNameObject) {
                    // The instanceof check above filters out the header row, whose item is null.
                    OrgIdNameObject clickedOrg = (OrgIdNameObject) parent.getItemAtPosition(position);
                    if (clickedOrg != null
                            && GroupCooperativeOrgSelectActivity.getMemberOrgs(GroupCooperativeOrgSelectActivity.this) != null
                            && !GroupCooperativeOrgSelectActivity.getMemberOrgs(GroupCooperativeOrgSelectActivity.this).isEmpty()) {
                        OrgIdNameObject toggledOrg = null;
                        int selectedCount = 0;
                        // Flips the org with the clicked orgId and counts every selected member
                        // org afterwards, including any not shown in the list.
                        for (OrgIdNameObject org : (List<OrgIdNameObject>) GroupCooperativeOrgSelectActivity.getMemberOrgs(GroupCooperativeOrgSelectActivity.this)) {
                            if (org == null) {
                                continue;
                            }
                            if (org.orgId == clickedOrg.orgId) {
                                // The new value is read from clickedOrg before assignment, so it
                                // holds even when clickedOrg and org are the same object.
                                org.select = !clickedOrg.select;
                                toggledOrg = org;
                            }
                            if (org.select) {
                                selectedCount++;
                            }
                        }
                        // Ten or more counts as over the limit: with 9 selected, turning on a 10th
                        // gives 10, so that org is turned back off and the toast names 10; a
                        // deselect is kept, and the method returns early either way.
                        if (selectedCount >= 10) {
                            if (toggledOrg != null && toggledOrg.select) {
                                toggledOrg.select = false;
                            }
                            ActivityUtils.showToast(GroupCooperativeOrgSelectActivity.this.getString(StringRes5.dt_group_cooperative_orgs_limit_desc_AT,
                                    String.valueOf(10)));
                            return;
                        }
                        if (GroupCooperativeOrgSelectActivity.getAdapter(GroupCooperativeOrgSelectActivity.this) != null) {
                            GroupCooperativeOrgSelectActivity.getAdapter(GroupCooperativeOrgSelectActivity.this)
                                    .notifyDataSetChanged();
                        }
                        // Rebuilds the menu so the confirm item's enabled state follows the new
                        // selection.
                        GroupCooperativeOrgSelectActivity.this.supportInvalidateOptionsMenu();
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes3.activity_group_cooperative_org_select);
        parseIntent();
        List<OrgIdNameObject> owners = this.ownerOrgs;
        // Continues when both lists arrived non-empty, or when a cid is present to fetch them
        // with; && binds tighter than ||.
        if (owners != null && this.memberOrgs != null && !owners.isEmpty() && !this.memberOrgs.isEmpty() || !TextUtils.isEmpty(this.cid)) {
            initView();
            initData();
            return;
        }
        ImLogger.log("im", null, "GroupCooperativeOrgSelect param null");
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Cleared first because supportInvalidateOptionsMenu rebuilds the menu after each toggle.
        menu.clear();
        MenuItem item = menu.add(0, 1, 0, StringRes5.sure);
        // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS.
        item.setShowAsAction(2);
        // Enabled only when at least one shown org, the main org excluded, is selected.
        boolean hasSelection = false;
        List<OrgIdNameObject> list = this.displayOrgs;
        if (list != null && !list.isEmpty()) {
            for (OrgIdNameObject org : this.displayOrgs) {
                if (org != null && org.select) {
                    hasSelection = true;
                    break;
                }
            }
        }
        item.setEnabled(hasSelection);
        if (!hasSelection && this.menuCreated) {
            ActivityUtils.showToast(getString(StringRes5.dt_group_cooperative_invalid_org_count_AT, "2"));
        }
        this.menuCreated = true;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Item id 1 is the confirm item added in onCreateOptionsMenu.
        if (menuItem.getItemId() == 1) {
            confirmSelection();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onMainOrgSelected(OrgIdNameObject org) {
        if (org == null) {
            return;
        }
        OrgIdNameObject previousMainOrg = this.mainOrg;
        // Reselecting the current main org changes nothing; a new one is marked selected, dropped
        // from displayOrgs by refreshDisplayOrgs and shown in the header by initMainOrg.
        if (previousMainOrg == null || previousMainOrg.orgId != org.orgId) {
            this.mainOrg = org;
            org.select = true;
            refreshDisplayOrgs();
            initMainOrg();
        }
    }

    public final void updateUI() {
        List<OrgIdNameObject> owners = this.ownerOrgs;
        // Rechecks both lists, since after the RPC they may still be null or empty.
        if (owners != null && this.memberOrgs != null && !owners.isEmpty() && !this.memberOrgs.isEmpty()) {
            initMainOrg();
            // The header is added before setAdapter, which older Android versions require for
            // ListView header views.
            this.listView.addHeaderView(this.headerView);
            this.adapter = new CooperativeOrgAdapter(this);
            this.adapter.setHasCid(this.hasCid);
            this.listView.setAdapter(this.adapter);
            // Fills the adapter only once it exists, leaving out the main org.
            refreshDisplayOrgs();
            return;
        }
        ActivityUtils.showToast(getString(StringRes5.dt_im_trans_to_multiple_error_param_invalid));
        finish();
    }

    /**
     * These static accessors let the anonymous listeners reach this activity's members.
     */
    public static void callUpdateUI(GroupCooperativeOrgSelectActivity activity) {
        activity.updateUI();
    }

    public static void callMainOrgCellClick(GroupCooperativeOrgSelectActivity activity) {
        activity.onMainOrgCellClick();
    }

    public static boolean getHasCid(GroupCooperativeOrgSelectActivity activity) {
        return activity.hasCid;
    }

    public static List getMemberOrgs(GroupCooperativeOrgSelectActivity activity) {
        return activity.memberOrgs;
    }

    /**
     * Returns the list it stores, so the call can be used as an expression.
     */
    public static List setMemberOrgs(GroupCooperativeOrgSelectActivity activity, List list) {
        activity.memberOrgs = list;
        return list;
    }

    public static CooperativeOrgAdapter getAdapter(GroupCooperativeOrgSelectActivity activity) {
        return activity.adapter;
    }

    public static List setOwnerOrgs(GroupCooperativeOrgSelectActivity activity, List list) {
        activity.ownerOrgs = list;
        return list;
    }
}
