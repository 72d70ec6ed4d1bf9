/*
 * Shows the current user's profile inside one organization: logo, name and tags, the main admin, a
 * list of detail rows, an exit button and a prompt to share the phone number. onCreate reads the
 * employee record from the intent through parseIntent and picks one of two layouts by useV2Layout.
 * initView then binds the views, and setupInfoFragment fills itemList and hands it to
 * SingleLineUserInfoFragment. Later async callbacks (org info, AP terminal, admin, roster
 * withdraw) add to the same views and list. A local broadcast receiver reloads the rows when the
 * org employee list changes and closes the page once the user has quit; onClick routes the admin,
 * exit, share-phone and edit-info taps by view id.
 */
package com.alibaba.android.user.profile.v2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserProfileStore;
import com.alibaba.android.dingtalk.userbase.model.CustomEntryConfigObject;
import com.alibaba.android.dingtalk.userbase.model.OrgDeptObject;
import com.alibaba.android.dingtalk.userbase.model.OrgEmpSettingObject;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeBaseObject;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject;
import com.alibaba.android.dingtalk.userbase.model.OrgExtPropertyObject;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalk.userbase.model.OrgNodeItemObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.dingtalkui.widget.button.DtButton;
import com.alibaba.android.rimet.realm.RealmInterface;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.contact.homepage.OrganizationGroup;
import com.alibaba.android.user.contact.tags.OrgTagManager;
import com.alibaba.android.user.contact.tags.OrgTagObject;
import com.alibaba.android.user.contact.utils.OrgEmployeeUtils;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.idl.models.HrmEmpWithdrawVPO;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.idl.services.HRMEmpWithdrawIService;
import com.alibaba.android.user.orgauth.AutoLineLayoutV2;
import com.alibaba.android.user.profile.namecard.NameCardHelper;
import com.alibaba.android.user.widget.EasySpannableTextView;
import com.alibaba.android.user.widget.certification.OrgCertificationView;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ActivityUtils;
import unnamed.ApTerminalInfo;
import unnamed.CachedEmployee;
import unnamed.CollectionUtils2;
import unnamed.ColorRes2;
import unnamed.ConfigCenter;
import unnamed.ConstantIds;
import unnamed.ContactFeatureFlags;
import unnamed.CustomEntryConfigManager;
import unnamed.DeptNodeUtils;
import unnamed.DingIndexManager;
import unnamed.DrawableRes4;
import unnamed.EmployeeCache;
import unnamed.FeatureToggles;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.ListenerWrapper;
import unnamed.LoadCallback;
import unnamed.LogUtils;
import unnamed.LoginFlowHelper;
import unnamed.MiniAppBuilder;
import unnamed.NumberParser;
import unnamed.OrgApi;
import unnamed.OrgProfileUtils;
import unnamed.OrgUrlUtils;
import unnamed.ResourceUtils;
import unnamed.RouteConstants;
import unnamed.ServiceLocator2;
import unnamed.SpmTracker;
import unnamed.StringRes4;
import unnamed.TerminalService;
import unnamed.UserProfileService;
import unnamed.ViewUtils;
import unnamed.WithdrawNavigator;

/**
 * 我的组织资料
 */
public class OrganizationProfileActivity extends UserBaseActivity implements View.OnClickListener {
    /**
     * Rows shown by userInfoFragment. loadEmployeeItems or loadOrgInfo clear and rebuild them, the
     * AP terminal callback appends to them, and the whole list is always passed to loadData.
     */
    public ArrayList<UserInfoItemObject> itemList = new ArrayList<>();
    /**
     * Created only once in setupInfoFragment; later refreshes from the broadcast receiver reuse
     * the same instance and only reload its rows.
     */
    public SingleLineUserInfoFragment userInfoFragment;

    /**
     * The user's employee record in this org. It comes from the intent extra "employee_info", and
     * the receiver replaces it with the matching entry of the stored current profile.
     */
    public OrgEmployeeExtensionObject employeeInfo;
    /**
     * Stays -1 until parseIntent copies employeeInfo.orgId. It keys the grey switch, terminal,
     * share-phone and edit-info calls and the page args.
     */
    public long orgId = -1;

    /**
     * 认证级别
     */
    public OrgCertificationView authLevelView;
    /**
     * 特权级别
     */
    public TextView privilegeLevelView;

    /**
     * Edit-info entry. The "empEditable" grey switch result in setupChangeInfoEntry decides its
     * final visibility, after initView has already set a first state.
     */
    public TextView changeInfoView;

    /**
     * Divider above the edit-info entry; shown only when the entry is shown and the exit button is
     * not hidden.
     */
    public View changeInfoDivider;

    /**
     * 组织管理员
     */
    public TextView orgAdminView;
    /**
     * Admin row used only when useV2Layout is on; orgAdminView plays this part in the old layout.
     * Its tag holds the admin uid that onClick reads.
     */
    public DtCommonListItemView mainAdminItem;


    /**
     * 钉钉指数
     */
    public TextView dingIndexView;

    /**
     * Exit-organization button. It is hidden for org 21001 or when an exit-hidden tip exists, and
     * disabled for some realm orgs.
     */
    public TextView dissolutionTeamView;
    /**
     * Shows the roster withdraw text, plus an optional detail link, when loadRosterWithdraw
     * reports a withdrawal in progress.
     */
    public EasySpannableTextView dissolutionTipsView;

    /**
     * Share-phone prompt group, shown only while shareMobileEnabled is false and hidden after
     * sharing succeeds.
     */
    public RelativeLayout sharePhoneLayout;
    public DtButton agreeSharePhoneButton;
    public TextView sharePhoneTipView;

    public AvatarImageView orgLogoView;
    public IconFontTextView defaultOrgLogoView;

    /**
     * Wraps employeeInfo. It supplies the name, logo, auth level, role and canManage checks used
     * by the menu, the manage entry and the exit flow.
     */
    public OrganizationGroup organizationGroup;

    /**
     * Copied from employeeInfo.empSetting.shareMobile; it stays false when that setting object is
     * absent, so the prompt is shown.
     */
    public boolean shareMobileEnabled;

    /**
     * Registered at most once by registerEmployeeChangeReceiver, then unregistered and set back to
     * null in onDestroy.
     */
    public BroadcastReceiver employeeChangeReceiver = null;

    /**
     * Takes the place of the exit button with a text explaining why the user can't leave.
     */
    public TextView noExitOrgTipView;//隐藏退出公司时的提示

    /**
     * checkShowAdmin may set this to false. When false, setAdminItemVisibility ignores the
     * visibility it is asked for.
     */
    public boolean showAdminInfo = true;//是否显示管理员信息，默认为显示
    /**
     * Read once when the instance is built. It picks the layout, which admin widget is used,
     * whether the manage menu exists and the toolbar style.
     */
    public boolean useV2Layout = ContactFeatureFlags.isOrgProfileFor80Enabled();

    /**
     * Result of loadRosterWithdraw. While it is null, an exit tap skips the withdraw path and goes
     * on to the feature toggle or the confirm dialog.
     */
    public HrmEmpWithdrawVPO withdrawInfo;
    /**
     * Read from the "org_ding_index" config in onCreate, with false as the default.
     */
    public boolean dingIndexEnabled;

    /**
     * Builds a TEXT_DIVIDER row whose content is the given title; loadEmployeeItems puts it before
     * the other-information group.
     */
    public final UserInfoItemObject createDividerItem(String dividerTitle){
        UserInfoItemObject item = new UserInfoItemObject(UserInfoItemObject.UserInfoItemType.TEXT_DIVIDER);
        item.mContent = dividerTitle;
        return item;
    }

    /**
     * Builds one MyOrgInfo row labelled with the department string resource and showing the given
     * name.
     */
    public final UserInfoItemObject createDeptItem(String deptName){
        UserInfoItemObject deptItem = new UserInfoItemObject(UserInfoItemObject.UserInfoItemType.MyOrgInfo);
        deptItem.mTip = getString(StringRes4.user_profile_dept);
        deptItem.mContent = deptName;
        return deptItem;
    }

    /**
     * Turns the employee's node list into department rows, in node order. The type of the first
     * node picks the branch for the whole list, and a list that starts with any other type gives
     * no rows. Null input or an empty node list returns an empty list, never null.
     */
    public final List<UserInfoItemObject> buildDeptItems(OrgEmployeeExtensionObject employeeObject){
        List<UserInfoItemObject> deptItems = new ArrayList<>();
        // The do/while(false) lets each failed check break straight to the single return.
        do {
            if (employeeObject == null) {
                break;
            }
            List<OrgNodeItemObject> nodeItemObjectList = employeeObject.nodeItemObjectList;
            if (nodeItemObjectList == null || nodeItemObjectList.isEmpty()){
                break;
            }
            // Only the first node's type is tested; a mixed list is handled as if every node had
            // that type.
            OrgNodeItemObject.NodeType nodeType = nodeItemObjectList.get(0).nodeType;
            if (nodeType == OrgNodeItemObject.NodeType.DEPT){
                // 部门，直接遍历并显示
                for(OrgNodeItemObject nodeItem:nodeItemObjectList){
                    if (nodeItem == null){
                        continue;
                    }
                    // In the DEPT branch the shown name comes from the node itself through
                    // DeptNodeUtils, and null nodes are skipped.
                    String deptName = DeptNodeUtils.getNodeName(nodeItem);
                    deptItems.add(createDeptItem(deptName));
                }
            } else if (nodeType == OrgNodeItemObject.NodeType.EMPLOYEE){
                // 人员，需要取相关的部门信息
                List<OrgDeptObject> deptList = employeeObject.deptList;
                // In the employee branch, nodes and departments are paired by index, so the sizes
                // must match. For example, 3 nodes and 2 departments give no rows at all, not 2.
                if (deptList == null || deptList.size() != nodeItemObjectList.size()){
                    break;
                }
                for (int i = 0; i < employeeObject.deptList.size(); i++) {
                    OrgDeptObject deptObject = employeeObject.deptList.get(i);
                    OrgNodeItemObject nodeItemObject = employeeObject.nodeItemObjectList.get(i);
                    // A pair is skipped when either side is null or the department name is empty,
                    // so the row count can be lower than the list size.
                    if (deptObject == null || nodeItemObject == null || TextUtils.isEmpty(deptObject.deptName)){
                        continue;
                    }
                    // Side effect: a virtual department is attached to its node object, which
                    // changes the shared employeeInfo data, not a copy.
                    if (DeptNodeUtils.isVirtualDept(deptObject)){
                        nodeItemObject.vDeptObject = deptObject;
                    }
                    deptItems.add(createDeptItem(deptObject.deptName));
                }
            }
        } while (false);
        return deptItems;
    }

    /**
     * Same walk as buildDeptItems, but keyed by department id for the name-card builder. It
     * returns null when the employee or node list is null or empty, and an empty map when the
     * employee-branch sizes differ. A repeated id keeps the last row.
     */
    public final Map<Long, UserInfoItemObject> buildDeptItemMap(OrgEmployeeExtensionObject employeeObject){
        Map<Long, UserInfoItemObject> deptItemMap = null;
        do {
            if (employeeObject == null) {
                break;
            }
            List<OrgNodeItemObject> nodeItemObjectList = employeeObject.nodeItemObjectList;
            if (nodeItemObjectList == null || nodeItemObjectList.isEmpty()){
                break;
            }
            deptItemMap = new HashMap<>();
            OrgNodeItemObject.NodeType nodeType = nodeItemObjectList.get(0).nodeType;
            if (nodeType == OrgNodeItemObject.NodeType.DEPT){
                // 部门，直接遍历并显示
                for(OrgNodeItemObject nodeItem:nodeItemObjectList){
                    // DEPT nodes without a deptObject are skipped here because the key comes from
                    // it; buildDeptItems still shows such nodes.
                    if (nodeItem == null || nodeItem.deptObject == null){
                        continue;
                    }
                    String deptName = DeptNodeUtils.getNodeName(nodeItem);
                    deptItemMap.put(nodeItem.deptObject.deptId, createDeptItem(deptName));
                }
            } else if (nodeType == OrgNodeItemObject.NodeType.EMPLOYEE){
                // 人员，需要取相关的部门信息
                List<OrgDeptObject> deptList = employeeObject.deptList;
                if (deptList == null || deptList.size() != nodeItemObjectList.size()){
                    break;
                }
                for (int i = 0; i < employeeObject.deptList.size(); i++) {
                    OrgDeptObject deptObject = employeeObject.deptList.get(i);
                    OrgNodeItemObject nodeItemObject = employeeObject.nodeItemObjectList.get(i);
                    if (deptObject == null || nodeItemObject == null || TextUtils.isEmpty(deptObject.deptName)){
                        continue;
                    }
                    if (DeptNodeUtils.isVirtualDept(deptObject)){
                        nodeItemObject.vDeptObject = deptObject;
                    }
                    deptItemMap.put(deptObject.deptId, createDeptItem(deptObject.deptName));
                }
            }
        } while (false);
        return deptItemMap;
    }

    public boolean otherInfoEnabled;
    public boolean fromContact;

    /**
     * Returns false when the employee extra is missing, and onCreate then logs and finishes.
     * fromContact is true only when the source extra equals "org_profile_source_from_contact".
     */
    public final boolean parseIntent() {
        Intent intent = this.getIntent();
        this.employeeInfo = (OrgEmployeeExtensionObject)intent.getSerializableExtra("employee_info");
        String from = intent.getStringExtra("intent_key_org_profile_source");
        this.fromContact = !TextUtils.isEmpty(from) && "org_profile_source_from_contact".equals(from);
        if (this.employeeInfo != null) {
            this.orgId = this.employeeInfo.orgId;
            OrgEmpSettingObject empSettingObject = this.employeeInfo.empSetting;
            if (empSettingObject != null) {
                this.shareMobileEnabled = empSettingObject.shareMobile;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * exit is true when initView hid the exit button; the divider then stays hidden even if the
     * entry is shown.
     */
    public final void setupChangeInfoEntry(final boolean exit) {
        this.changeInfoView = (TextView)this.findViewById(IdRes2.tv_change_info);
        this.changeInfoView.setOnClickListener(this);
        this.changeInfoDivider = this.findViewById(IdRes2.tv_change_info_divider);
        // The switch is queried per org and the answer arrives in a callback, so the entry can
        // change after the page is first drawn.
        OrgApi.getInstance().getGreySwitch(this.orgId, "empEditable", new ApiEventListener<Boolean>() {
            public void onDataReceived(Boolean result) {
                // The entry shows only when the switch is on and the page was not opened from
                // contacts. In that case the exit button's top margin is set to 0 so the two sit
                // together.
                if (result && !OrganizationProfileActivity.this.fromContact) {
                    ((ViewGroup.MarginLayoutParams) OrganizationProfileActivity.this.dissolutionTeamView
                            .getLayoutParams()).topMargin = 0;
                    ViewUtils.setVisibility(OrganizationProfileActivity.this.changeInfoDivider, exit ? View.GONE : View.VISIBLE);
                    ViewUtils.setVisibility(OrganizationProfileActivity.this.changeInfoView, View.VISIBLE);
                } else {
                    ViewUtils.setVisibility(OrganizationProfileActivity.this.changeInfoView, View.GONE);
                    ViewUtils.setVisibility(OrganizationProfileActivity.this.changeInfoDivider, View.GONE);
                }
            }

            // A failure is only logged, so the entry keeps what initView gave it: visible unless
            // the page came from contacts.
            public void onException(String code, String reason) {
                LogUtils.warn("OrganizationProfileActivity", "getGreySwitch fail " + code + "," + reason);
            }

            public void onProgress(Object object, int progress) {
            }
        });
    }

    /**
     * The null check makes repeated calls register only one receiver.
     */
    public final void registerEmployeeChangeReceiver() {
        if (this.employeeChangeReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.workapp.org_employee_change");
            this.employeeChangeReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    if ("com.workapp.org_employee_change".equals(intent.getAction())) {
                        if (!ActivityUtils.isActivityAlive(OrganizationProfileActivity.this)) {
                            return;
                        }

                        // The direct-leave flow in onClick sets this extra to true, and then the
                        // page simply closes.
                        boolean quitOrg = intent.getBooleanExtra("fiter_notify_indicator_change", false);
                        if (quitOrg) {
                            OrganizationProfileActivity.this.finish();
                            return;
                        }

                        // Otherwise the receiver looks up this org in the stored current profile,
                        // skipping null entries. It rebuilds the rows from the first match, and
                        // returns without changes when nothing matches.
                        Iterator<OrgEmployeeExtensionObject> iterator =
                                UserProfileStore.getInstance().getCurrentProfile().orgEmployees.iterator();

                        while(true) {
                            OrgEmployeeExtensionObject orgEmployee;
                            do {
                                if (!iterator.hasNext()) {
                                    return;
                                }

                                orgEmployee = iterator.next();
                            } while(orgEmployee == null);

                            if (OrganizationProfileActivity.this.orgId == orgEmployee.orgId) {
                                OrganizationProfileActivity.this.employeeInfo = orgEmployee;
                                // setupInfoFragment reuses the existing fragment and picks the row
                                // source again, so the list is cleared and rebuilt.
                                OrganizationProfileActivity.this.setupInfoFragment();
                                break;
                            }
                        }
                    }

                }
            };
            LocalBroadcastManager.getInstance(this).registerReceiver(this.employeeChangeReceiver, filter);
        }

    }

    /**
     * True only when a current org employee exists and its orgId equals the org shown on this
     * page.
     */
    public final boolean isSelfOrgMember() {
        OrgEmployeeObject employee = UserUtils.getCurrentOrgEmployee();
        return employee == null ? false : employee.orgId == orgId;
    }


    /**
     * With no config, showAdminInfo keeps its default of true. Otherwise the admin shows only when
     * showAdminInOrgInfo is 0 and the current org is this page's org.
     */
    public final void checkShowAdmin() {
        CustomEntryConfigObject config = CustomEntryConfigManager.getInstance().getConfig();
        if (config == null) {
            return;
        }

        showAdminInfo = (config.showAdminInOrgInfo == 0) && isSelfOrgMember();
    }

    public final void loadAdminInfo() {
        // Fixed special case for org id 21001: the admin entry and the exit button are hidden, a
        // fixed tip is shown, and no admin request is made.
        if (employeeInfo.orgId == 21001L) {
            setAdminItemVisibility(View.GONE);
            ViewUtils.setVisibility(dissolutionTeamView, View.GONE);
            noExitOrgTipView.setVisibility(View.VISIBLE);
            noExitOrgTipView.setText(StringRes4.dt_org_quit_disable_exclusive_tips);
            return;
        }

        // The listener is passed through the EVENTBUTLER artifact's newCallback along with this
        // activity before it goes to OrgApi.
        ApiEventListener<OrgEmployeeBaseObject> callback = ((EventButler) Doraemon.getArtifact("EVENTBUTLER"))
                .newCallback(new ApiEventListener<OrgEmployeeBaseObject>() {
                    @Override
                    public void onDataReceived(final OrgEmployeeBaseObject result) {
                        // An invalid admin (null, empty name or uid ≤ 0) is ignored, so the admin
                        // views keep their first visibility and no tag is set.
                        if (result == null || TextUtils.isEmpty(result.name) || result.uid <= 0) {
                            return;
                        }

                        if (useV2Layout) {
                            // V2 shows a title plus a custom action view with the nick and an
                            // avatar. A separate profile fetch fills the avatar and falls back to
                            // a name-only avatar on a null result or an error.
                            mainAdminItem.setActionTitle(getString(StringRes4.dt_contact_org_admin_name, result.name));

                            View customView = LayoutInflater.from(OrganizationProfileActivity.this).inflate(LayoutRes2.main_admin_action_layout,null);
                            mainAdminItem.setActionView(customView);
                            TextView nick = (TextView) customView.findViewById(IdRes2.tv_nick);
                            nick.setText(result.name);
                            final AvatarImageView avatar = (AvatarImageView) customView.findViewById(IdRes2.avatar);
                            UserProfileService.getInstance().getUserProfile(result.uid, new ApiEventListener<UserProfileObject>() {
                                @Override
                                public void onDataReceived(UserProfileObject userObjectResults) {
                                    if (userObjectResults != null) {
                                        avatar.setTextSize(6.0F);
                                        avatar.showAvatar(result.name,userObjectResults.avatarMediaId);
                                    } else {
                                        avatar.showAvatar(result.name,null);
                                    }
                                }

                                @Override
                                public void onException(String code, final String reason) {
                                    avatar.showAvatar(result.name,null);
                                }

                                @Override
                                public void onProgress(Object data, int progress) {

                                }
                            });
                            setAdminItemVisibility(View.VISIBLE);

                            // The uid is stored as a Long tag, which onClick reads to open the
                            // admin's profile.
                            mainAdminItem.setTag(result.uid);
                        } else {
                            orgAdminView.setText(getString(StringRes4.dt_contact_org_admin_name, result.name));
                            setAdminItemVisibility(View.VISIBLE);

                            orgAdminView.setTag(result.uid);
                        }
                    }

                    @Override
                    public void onException(final String errorCode, final String reason) {
                        ActivityUtils.showErrorToast(errorCode, reason);
                    }

                    @Override
                    public void onProgress(Object object, int progress) {

                    }
                }, ApiEventListener.class, this);

        OrgApi.getInstance().getOrgMainAdminInfo(employeeInfo.orgId, callback);
    }

    /**
     * Opens the org settings route with the group's name, org id, department id, auth level and
     * role as intent extras; both the manage link and the V2 menu use it.
     */
    public final void openOrgSettings(final OrganizationGroup organizationGroup) {
        SpmTracker.routerFor(this).to(RouteConstants.ORG_SETTINGS,
                (Intent intent) -> {
                    intent.putExtra("bread_node_name", organizationGroup.getName());
                    intent.putExtra("display_enterprise_oid", organizationGroup.getOrgId());
                    intent.putExtra("display_department_oid", organizationGroup.getDepartmentId());
                    intent.putExtra("key_org_auth_level", organizationGroup.getAuthLevel());
                    intent.putExtra("key_org_role", organizationGroup.getUserRole());
                    return intent;
                });
    }

    /**
     * Row source when opened from contacts: org-level rows for region, industry and the service
     * window. It returns early without clearing the list when employeeInfo is null or the org id
     * is ≤ 0.
     */
    public final void loadOrgInfo() {
        if (employeeInfo == null || employeeInfo.orgId <= 0) {
            return;
        }

        if (!CollectionUtils2.isEmpty(itemList)) {
            itemList.clear();
        }

        ApiEventListener<OrgInfoObject> callback = new ApiEventListener<OrgInfoObject>() {
            @Override
            public void onDataReceived(final OrgInfoObject results) {
                // Results are dropped when they are null or the activity is no longer alive.
                if (results == null || !ActivityUtils.isActivityAlive(OrganizationProfileActivity.this)) {
                    return;
                }

                // The rows are built on the UI thread because itemList and the fragment are
                // changed here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(results.region)) {
                            UserInfoItemObject myAddonInfo = new UserInfoItemObject(UserInfoItemObject.UserInfoItemType.MyOrgInfo);
                            myAddonInfo.mTip = ResourceUtils.getString(StringRes4.dt_org_profile_item_region_title);//国家地区
                            myAddonInfo.mContent = results.region;
                            itemList.add(myAddonInfo);
                        }
                        if (!TextUtils.isEmpty(results.industryDesc)) {
                            UserInfoItemObject myAddonInfo = new UserInfoItemObject(UserInfoItemObject.UserInfoItemType.MyOrgInfo);
                            myAddonInfo.mTip = ResourceUtils.getString(StringRes4.dt_org_profile_item_industry_title);//公司行业
                            myAddonInfo.mContent = results.industryDesc;
                            itemList.add(myAddonInfo);
                        }
                        // The service-window row opens a mini app with the org's corpId and a
                        // fixed source tag, and needs login.
                        if (UserUtils.hasServiceWindow(results)) {
                            UserInfoItemObject myAddonInfo = new UserInfoItemObject(UserInfoItemObject.UserInfoItemType.MyPersonalInfo);
                            myAddonInfo.mTip = ResourceUtils.getString(StringRes4.dt_service_window);
                            myAddonInfo.mContent = "";

                            myAddonInfo.mListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Map<String, String> params = new HashMap<>();
                                    //客服企业corpId
                                    params.put("corpId", results.corpId);
                                    //打开的来源
                                    params.put("fromAuthCode", "OrgDetailsPage");
                                    new MiniAppBuilder("YOUR_SERVICE_WINDOW_APP_ID")
                                            .withPage("pages/index/index", params).build().setNeedLogin(true)
                                            .open(OrganizationProfileActivity.this);
                                }
                            };
                            itemList.add(myAddonInfo);
                        }

                        // The list was cleared before the request, so if no field qualifies the
                        // fragment gets an empty list.
                        userInfoFragment.loadData(itemList);
                    }
                });
            }

            @Override
            public void onException(String errorCode, final String reason) {
                LogUtils.logUserError("user", null, StringUtils.concat("organizationProfileActivity getOrgInfo errorCode: ", errorCode, " errorMsg: " + reason));
            }

            @Override
            public void onProgress(Object object, int progress) {

            }
        };

        OrgApi.getInstance().getOrgInfo(employeeInfo.orgId, callback);
    }

    /**
     * Rebuilds the rows for the employee view in a fixed order: name, mobile, email, direct
     * manager, departments (plain or name-card), then extra properties. It then starts the AP
     * terminal load as a separate task. employeeInfo must not be null here.
     */
    public final void loadEmployeeItems() {
        if (!CollectionUtils2.isEmpty(this.itemList)) {
            this.itemList.clear();
        }

        UserInfoItemObject myAddonInfo;
        if (!TextUtils.isEmpty(this.employeeInfo.orgUserName)) {
            myAddonInfo = new UserInfoItemObject(UserInfoItemObject.UserInfoItemType.MyOrgInfo);
            myAddonInfo.mTip = this.getString(StringRes4.user_profile_name);
            myAddonInfo.mContent = UserInfoItemObjectUtil.getDisplayName(this.employeeInfo);
            this.itemList.add(myAddonInfo);
        }

        if (!TextUtils.isEmpty(this.employeeInfo.orgUserMobile)) {
            myAddonInfo = new UserInfoItemObject(UserInfoItemObject.UserInfoItemType.MyOrgInfo);
            myAddonInfo.mTip = this.getString(StringRes4.user_profile_mobile);
            myAddonInfo.mContent = this.employeeInfo.orgUserMobile;
            this.itemList.add(myAddonInfo);
        }

        // The authenticated email comes first. When it is empty, orgEmail is used, and if both are
        // empty there is no email row.
        String email = this.employeeInfo.orgAuthEmail;
        if (TextUtils.isEmpty(email)) {
            email = this.employeeInfo.orgEmail;
        }

        if (!TextUtils.isEmpty(email)) {
            myAddonInfo = new UserInfoItemObject(UserInfoItemObject.UserInfoItemType.MyOrgInfo);
            myAddonInfo.mTip = this.getString(StringRes4.user_profile_email);
            myAddonInfo.mContent = email;
            this.itemList.add(myAddonInfo);
        }

        if (!TextUtils.isEmpty(this.employeeInfo.orgMasterDisplayName)) {
            myAddonInfo = new UserInfoItemObject(UserInfoItemObject.UserInfoItemType.MyOrgInfo);
            myAddonInfo.mTip = this.getString(StringRes4.dt_contact_profile_direct_manager);
            myAddonInfo.mContent = this.employeeInfo.orgMasterDisplayName;
            this.itemList.add(myAddonInfo);
        }

        // Both checks use the same condition, so exactly one of the plain department rows or the
        // name-card block is added.
        if (!OrgProfileUtils.isNameCardStyle(employeeInfo, otherInfoEnabled)){
            List<UserInfoItemObject> deptItems = buildDeptItems(employeeInfo);
            this.itemList.addAll(deptItems);
        }

        if (OrgProfileUtils.isNameCardStyle(employeeInfo, otherInfoEnabled)){
            // The name-card builder takes the id-keyed map from buildDeptItemMap together with the
            // employee.
            this.itemList.addAll(NameCardHelper.Companion.build(employeeInfo, buildDeptItemMap(employeeInfo), true));
        }

        List<UserInfoItemObject> extItems = new ArrayList<>();
        if (this.employeeInfo.extPropertyObjectList != null && this.employeeInfo.extPropertyObjectList.size() > 0) {
            for (OrgExtPropertyObject extPropertyObject : this.employeeInfo.extPropertyObjectList) {
                // Properties with a null entry, an empty name or an empty value are skipped.
                if (extPropertyObject == null
                        || TextUtils.isEmpty(extPropertyObject.itemName)
                        || TextUtils.isEmpty(extPropertyObject.itemValue)) {
                    continue;
                }
                // In name-card style, the properties with item keys "title" and "workStation" are
                // left out of the extra rows.
                if (OrgProfileUtils.isNameCardStyle(employeeInfo, otherInfoEnabled)){
                    if (extPropertyObject.orgExtFieldObject != null &&
                            ("title".equals(extPropertyObject.orgExtFieldObject.itemKey) || "workStation".equals(extPropertyObject.orgExtFieldObject.itemKey))){
                        continue;
                    }
                }
                myAddonInfo = new UserInfoItemObject(UserInfoItemObject.UserInfoItemType.MyOrgInfo);
                myAddonInfo.mTip = extPropertyObject.itemName;
                myAddonInfo.mContent = extPropertyObject.itemValue;
                extItems.add(myAddonInfo);
            }
        }
        // The divider is added only when otherInfoEnabled is on and at least one extra row
        // survived the filters.
        if (!CollectionUtils2.isEmpty(extItems)) {
            if (otherInfoEnabled){
                UserInfoItemObject dividerObject = createDividerItem(getString(StringRes4.dt_other_information));
                this.itemList.add(dividerObject);
            }
            this.itemList.addAll(extItems);
        }
        this.userInfoFragment.loadData(this.itemList);
        // loadApTerminal runs through ActivityUtils.newTask, named after this class, after the
        // rows have been handed to the fragment.
        ActivityUtils.newTask(OrganizationProfileActivity.class.getSimpleName())
                .start(this::loadApTerminal);
    }

    /**
     * First syncs the cached employee's userName with employeeInfo.orgUserName and saves the self
     * profile when an old non-null name differs. Then, if the org is enabled, it fetches AP
     * terminal info and appends a terminal row.
     */
    private void loadApTerminal() {
        final UserProfileExtensionObject self = ContactInterface.getInstance().getCurrentUserProfileExtension();
        if (self == null || self.uid <= 0) {
            return;
        }
        CachedEmployee cachedEmployee = EmployeeCache.findEmployee(employeeInfo.orgId, employeeInfo.uid);
        if (cachedEmployee != null) {
            String oldUserName = cachedEmployee.userName;
            if (oldUserName != null && !oldUserName.equals(employeeInfo.orgUserName)) {
                cachedEmployee.userName = employeeInfo.orgUserName;
                UserProfileStore.getInstance().saveProfile(self);
                UserProfileStore.getInstance().storeProfile(self, self.uid);
            }
        }

        if (!OrgUrlUtils.isOrgEnabled(orgId)) {
            return;
        }

        ApiEventListener<ApTerminalInfo> callback = SpmTracker.wrapCallback(new ApiEventListener<ApTerminalInfo>() {
            @Override
            public void onDataReceived(final ApTerminalInfo info) {
                // No row is added when the info is null or existAp is false.
                if (info == null || !info.existAp) {
                    return;
                }

                UserInfoItemObject myAddonInfo = new UserInfoItemObject(UserInfoItemObject.UserInfoItemType.TerminalInfo);
                myAddonInfo.mTip = getString(StringRes4.dt_contact_smart_device_ap);
                // A count ≤ 0 shows the "none" text; otherwise the count is put into the template,
                // so 3 becomes "3".
                if (info.terminalCount <= 0) {
                    myAddonInfo.mContent = getString(StringRes4.dt_contact_terminal_count_none);
                } else {
                    myAddonInfo.mContent = String.format(getString(StringRes4.dt_contact_smartDevice_count), String.valueOf(info.terminalCount));
                }

                myAddonInfo.mListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(info.url)) {
                            MainModuleInterface.getInstance().openUri(OrganizationProfileActivity.this, OrgUrlUtils.appendSource(info.url, "orgProfile"), null);
                        }
                    }
                };
                // The row is appended to the current list, after the rows already there. A later
                // rebuild clears it until the next fetch adds it again.
                itemList.add(myAddonInfo);
                userInfoFragment.loadData(itemList);
            }

            @Override
            public void onException(String errorCode, final String reason) {
                LogUtils.logUserError("user", null, StringUtils.concat("organizationProfileActivity getApTerminalInfo errorCode: ", errorCode, " errorMsg: " + reason));
            }

            @Override
            public void onProgress(Object object, int progress) {

            }
        }, ApiEventListener.class, OrganizationProfileActivity.this);

        TerminalService.getInstance().getApTerminalInfo(orgId, self.uid, callback);
    }

    /**
     * Creates the fragment only once, with an org map of key 1 → orgId and key 2 → uid. It then
     * picks the row source: org info when opened from contacts, otherwise the employee rows.
     */
    public final void setupInfoFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // When the fragment manager is destroyed, for example on a broadcast after teardown,
        // nothing is built or loaded.
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return;
        }

        if (userInfoFragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            userInfoFragment = new SingleLineUserInfoFragment();

            Map<Integer, Long> orgMap = new HashMap<>();
            orgMap.put(1, employeeInfo.orgId);
            orgMap.put(2, employeeInfo.uid);
            userInfoFragment.setOrgMap(orgMap);

            transaction.replace(IdRes2.org_info_fragment, userInfoFragment);
            transaction.commitAllowingStateLoss();
            // Pending transactions run at once so the fragment is attached before loadData is
            // called on it below.
            fragmentManager.executePendingTransactions();
        }

        if (fromContact && employeeInfo != null) {
            loadOrgInfo();
        } else {
            loadEmployeeItems();
        }
    }

    /**
     * Runs only when orgDetail exists and the HRM withdraw flag is on, and queries by corpId and
     * staff id. The result is kept for the exit tap.
     */
    public final void loadRosterWithdraw() {
        if (employeeInfo != null && employeeInfo.orgDetail != null){
            if (!ContactFeatureFlags.isQuitOrgHrmWithdrawEnabled()) {
                return;
            }
            ServiceLocator2.getService(HRMEmpWithdrawIService.class)
                    .getRosterWithdraw(employeeInfo.orgDetail.corpId, employeeInfo.orgStaffId, new LoadCallback<HrmEmpWithdrawVPO>() {
                        @Override
                        public void onLoadSuccess(HrmEmpWithdrawVPO info) {
                            withdrawInfo = info;
                            // The tip shows only when withdrawInProgress parses as true and the
                            // text is not empty; the detail link is added only when a link exists.
                            if (withdrawInfo != null && NumberParser.isTrue(withdrawInfo.withdrawInProgress)){
                                if (!TextUtils.isEmpty(withdrawInfo.withdrawText)){
                                    dissolutionTipsView.setVisibility(View.VISIBLE);
                                    dissolutionTipsView.setText(withdrawInfo.withdrawText);
                                    if (!TextUtils.isEmpty(withdrawInfo.withdrawLink)){
                                        dissolutionTipsView.appendSpan(ResourceUtils.getString(StringRes4.dt_view_detail), new ClickableSpan() {
                                            @Override
                                            public void onClick(@NonNull View widget) {
                                                WebViewInterface.getInstance().openUrl(OrganizationProfileActivity.this, withdrawInfo.withdrawLink, null);
                                            }
                                        });
                                    }
                                }
                            }
                        }

                        @Override
                        public void onException(String code, String message, Throwable rawThrowable) {
                            LogUtils.warn("OrganizationProfileActivity", StringUtils.concat("getRosterWithdraw onException, code=", code, ",msg=", message));
                        }
                    });
        }
    }

    /**
     * Turns on mobile sharing for this org while a loading dialog is shown. On success it updates
     * the stored profile and hides the prompt. On failure it shows a toast and logs, and the
     * prompt stays.
     */
    public final void sharePhoneToOrg() {
        showLoadingDialog();

        ApiEventListener<Void> listener = new ApiEventListener<Void>() {
            @Override
            public void onDataReceived(Void aVoid) {
                dismissLoadingDialog();
                // 设置SharePhoneData
                updateSharePhoneData(true);
                // 更新SharePhoneLayout
                updateSharePhoneLayout(false);
            }

            @Override
            public void onException(String errorCode, String reason) {
                dismissLoadingDialog();
                ActivityUtils.showToast(getString(StringRes4.network_error));
                LogUtils.error("OrganizationProfileActivity", StringUtils.concat(
                        "OrganizationProfileActivity: openSharePhone: failed!, ", errorCode, ", ", reason));
            }

            @Override
            public void onProgress(Object object, int progress) {

            }
        };

        // The listener is passed through SpmTracker's newCallback with this activity and then
        // placed in a ListenerWrapper for the service call.
        listener = SpmTracker.getInstance().newCallback(listener, ApiEventListener.class, this);

        ListenerWrapper<Void> wrapper = new ListenerWrapper<Void>(listener){};
        ServiceLocator2.getService(ContactIService.class).setEmpShareMobileSwitch(orgId, Boolean.TRUE, wrapper);
    }

    @Override
    @Nullable
    public Map<String, String> getPageArgs() {
        // Page args carry only org_id, written as a string.
        Map<String, String> pageArgs = new HashMap<>(1);
        pageArgs.put("org_id", String.valueOf(orgId));

        return pageArgs;
    }

    /**
     * The requested visibility is applied only when showAdminInfo is true. Otherwise V2 uses GONE,
     * while the old layout uses INVISIBLE and keeps the row's space.
     */
    public final void setAdminItemVisibility(int visibility) {
        if (useV2Layout) {
            if (!showAdminInfo) {
                mainAdminItem.setVisibility(View.GONE);
            } else {
                mainAdminItem.setVisibility(visibility);
            }
        } else {
            if (!showAdminInfo) {
                orgAdminView.setVisibility(View.INVISIBLE);
            } else {
                orgAdminView.setVisibility(visibility);
            }
        }
    }

    /**
     * Writes the flag into the stored current profile's entry for orgId and saves it. It logs when
     * the profile, the entry or its setting is missing, and it does not change shareMobileEnabled.
     */
    public final void updateSharePhoneData(boolean shareMobile) {
        // 设置SharePhoneData
        UserProfileExtensionObject userProfile = UserProfileStore.getInstance().getCurrentProfile();
        OrgEmployeeExtensionObject employee = OrgEmployeeUtils.findOrgEmployee(userProfile, orgId);
        if (userProfile != null && employee != null && employee.empSetting != null) {
            employee.empSetting.shareMobile = shareMobile;
            UserProfileStore.getInstance().saveProfile(userProfile);
        } else {
            LogUtils.error("OrganizationProfileActivity", "OrganizationProfileActivity.updateSharePhoneData: unknown npe!");
        }
    }


    /**
     * true shows both the prompt group and its tip; false hides both.
     */
    public final void updateSharePhoneLayout(boolean v) {
        ViewUtils.setVisibility(sharePhoneLayout, v ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(sharePhoneTipView, v ? View.VISIBLE : View.GONE);
    }


    /**
     * Binds views for the chosen layout; it needs employeeInfo from parseIntent and the content
     * view already set. Old-layout views are looked up only when useV2Layout is off, and the V2
     * admin item only when it is on, so any code that touches them must check the same flag.
     */
    public final void initView() {
        setTitle(StringRes4.dt_contact_my_org_info_page_title);
        organizationGroup = new OrganizationGroup(employeeInfo);

        orgLogoView = (AvatarImageView) findViewById(IdRes2.org_logo);
        defaultOrgLogoView = (IconFontTextView) findViewById(IdRes2.default_org_logo);

        // Shows the org logo when one is set; otherwise it shows a text drawable built from the
        // org name.
        orgLogoView.setVisibility(View.VISIBLE);
        defaultOrgLogoView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(organizationGroup.getOrgLogo())) {
            orgLogoView.showAvatar(null,organizationGroup.getOrgLogo());
        } else {
            orgLogoView.showAvatar(null,null);
            orgLogoView.setImageDrawable(ViewUtils.createAvatarDrawable(organizationGroup.getName(), ConstantIds.ORG_LOGO_TEXT_SIZE, ConstantIds.ORG_LOGO_SIZE));
        }

        ((TextView) findViewById(IdRes2.tv_org_display_name)).setText(organizationGroup.getName());

        if (!useV2Layout) {
            View manageOrganizationView = findViewById(IdRes2.tv_manage_org);
            manageOrganizationView.setVisibility(organizationGroup.canManage() ? View.VISIBLE : View.GONE);
            manageOrganizationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOrgSettings(organizationGroup);
                }
            });
        }

        // 认证、皇冠等级、钉钉指数
        AutoLineLayoutV2 tagsLayout = (AutoLineLayoutV2) findViewById(IdRes2.org_info_tags_v2_layout);
        OrgTagManager orgTagManager = new OrgTagManager();
        if (!useV2Layout) {
            privilegeLevelView = (TextView) findViewById(IdRes2.tv_privilege_level);
            authLevelView = (OrgCertificationView) findViewById(IdRes2.tv_auth_level);
            dingIndexView = (TextView) findViewById(IdRes2.tv_ding_index);
            // In the old layout the separate tag views are hidden; every tag is drawn by
            // OrgTagManager into tagsLayout instead.
            privilegeLevelView.setVisibility(View.GONE);
            authLevelView.setVisibility(View.GONE);
            dingIndexView.setVisibility(View.GONE);
        }

        tagsLayout.setVisibility(View.VISIBLE);
        orgTagManager.bindTags(tagsLayout, new OrgTagObject(OrgTagObject.BizScene.SCENE_ORG_INFO, employeeInfo));

        if (useV2Layout) {
            // V2的时候显示主管理员
            mainAdminItem = (DtCommonListItemView) findViewById(IdRes2.main_admin_item);
            mainAdminItem.setBackground(ResourceUtils.getDrawable(this, DrawableRes4.bg_corner_20_fg_all));
            mainAdminItem.setOnClickListener(this);
        } else {
            orgAdminView = (TextView) findViewById(IdRes2.tv_org_admin);
            orgAdminView.setOnClickListener(this);
        }

        // 其他个人信息
        setupInfoFragment();

        dissolutionTeamView = (TextView) findViewById(IdRes2.tv_dissolution_team);
        dissolutionTeamView.setText(ResourceUtils.getString(StringRes4.dt_user_organization_profile_exit_v2));
        dissolutionTeamView.setOnClickListener(this);
        noExitOrgTipView = (TextView) findViewById(IdRes2.tv_no_exit_org_tip);

        organizationGroup.canManage();
        // A non-empty exit-hidden tip hides the exit button and shows the tip in its place.
        String hideTips = OrgEmployeeUtils.getExitOrgHiddenTip(organizationGroup.getOrgObject());
        boolean hideExit = !TextUtils.isEmpty(hideTips);
        ViewUtils.setVisibility(dissolutionTeamView, hideExit ? View.GONE : View.VISIBLE);
        if (hideExit) {
            noExitOrgTipView.setVisibility(View.VISIBLE);
            noExitOrgTipView.setText(hideTips);
        }

        // Called after dissolutionTeamView is bound, because the switch callback changes that
        // view's margin.
        setupChangeInfoEntry(hideExit);

        // The exit button is disabled with a contact-admin text when all four hold: the realm exit
        // flag is on, config "user_show_exit_org_switch" is false, the user is a realm user, and
        // the org is a realm org.
        if (ContactFeatureFlags.isRealmExitOrgEnabled()
                && !ConfigCenter.holder.getBoolean("user_show_exit_org_switch", true)
                && UserUtils.isRealmUser()
                && RealmInterface.getInstance().isRealmOrg(organizationGroup.getOrgId())) {
            dissolutionTeamView.setEnabled(false);
            dissolutionTeamView.setText(ResourceUtils.getString(StringRes4.dt_user_unable_leave_organization_please_contact_admin));
        }

        // 分享手机号
        sharePhoneLayout = (RelativeLayout) findViewById(IdRes2.rl_share_phone);
        agreeSharePhoneButton = (DtButton) findViewById(IdRes2.btn_agree_to_share_phone);
        sharePhoneTipView = (TextView) findViewById(IdRes2.tv_share_phone_tip);
        agreeSharePhoneButton.setOnClickListener(this);
        // The prompt shows only when the user is not already sharing.
        updateSharePhoneLayout(!shareMobileEnabled);

        ViewUtils.setVisibility(findViewById(IdRes2.org_info_title_tv), fromContact ? View.GONE : View.VISIBLE);
        // The edit-info row is hidden when opened from contacts. Otherwise it is shown now, and
        // the grey switch callback may hide it later.
        ViewUtils.setVisibility(findViewById(IdRes2.tv_change_info), fromContact ? View.GONE : View.VISIBLE);

        dissolutionTipsView = (EasySpannableTextView) findViewById(IdRes2.tv_dissolution_team_tips);

        if (useV2Layout) {
            // In V2 the edit-info row is placed below the exit button.
            ViewUtils.setBelow(findViewById(IdRes2.tv_change_info), dissolutionTeamView);
        }
    }


    /**
     * Routes taps by view id: admin profile, ding index, exit, share phone, edit info.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.tv_org_admin || id == IdRes2.main_admin_item) {
            // With this flag on, the tag must be a positive Long, which loadAdminInfo sets only
            // after a valid admin arrives. With the flag off, the tag is cast directly.
            if (ContactFeatureFlags.isOrgProfileCrashFixEnabled()) {
                if (!(v.getTag() instanceof Long)) {
                    return;
                }

                long uid = (Long) v.getTag();
                if (uid <= 0) {
                    return;
                }

                ContactInterface.getInstance().showUserProfile(this, uid);
            } else {
                long uid = (Long) v.getTag();
                ContactInterface.getInstance().showUserProfile(this, uid);
            }
        } else if (id == IdRes2.tv_ding_index) { // 钉钉指数
            // Opens the index page for this org's stored index value.
            LoginFlowHelper.openDingIndexPage(this, DingIndexManager.getInstance().getDingIndex(orgId));
        } else if (id == IdRes2.tv_dissolution_team) {
            // 埋点：用户资料-点击进入申请退出组织页面
            LogUtils.trackEvent("userprofile_exit_org_click");

            // 用户主动申请离职
            if (this.withdrawInfo != null && NumberParser.isTrue(this.withdrawInfo.withdrawAllowed)) {
                WithdrawNavigator.openWithdraw(this, this.withdrawInfo, orgId);
                return;
            }

            if (FeatureToggles.getInstance().isEnabled("f_user_no_auth_org_quit_reason_need")) {
                LoginFlowHelper.openOrgQuitPage(this, employeeInfo.orgId);
                return;
            }

            DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
            builder.setMessage(getString(StringRes4.dt_user_organization_profile_exit_ensure_message));
            builder.setNegativeButton(getString(StringRes4.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // 埋点：用户资料-点击取消退出公司
                    LogUtils.trackEvent("userprofile_exit_org_cancel_btn_click");
                }
            });
            builder.setPositiveButton(getString(StringRes4.dt_user_organization_quit), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // 埋点：用户资料-点击确认退出公司
                    LogUtils.trackEvent("userprofile_exit_org_confirm_btn_click");

                    // On confirm, auth level 0 with no manage rights leaves the org directly with
                    // code 10; any other case opens the quit page.
                    int validLevel = 0;
                    if (organizationGroup.getAuthLevel() != validLevel ||
                            organizationGroup.canManage()) {
                        // 认证等级非0或有管理权限，走申请退出页面
                        LoginFlowHelper.openOrgQuitPage(OrganizationProfileActivity.this, employeeInfo.orgId);
                    } else {
                        // 认证等级为0且无管理权限，直接退出组织
                        OrgApi.getInstance().leaveOrganization(employeeInfo.orgId, 10, null ,((EventButler) Doraemon.getArtifact("EVENTBUTLER"))
                                .newCallback(new ApiEventListener<UserProfileExtensionObject>() {
                                    @Override
                                    public void onDataReceived(UserProfileExtensionObject userProfile) {
                                        // On success it saves and stores the profile, then
                                        // broadcasts an employee change with the quit flag. That
                                        // flag also makes this page's receiver finish, and finish
                                        // is called here too. A null profile leaves the page open.
                                        if (userProfile != null) {
                                            UserProfileStore.getInstance().saveProfile(userProfile);
                                            UserProfileStore.getInstance().storeProfile(userProfile, userProfile.uid);
                                            Intent intent = new Intent("com.workapp.org_employee_change");
                                            intent.putExtra("fiter_notify_indicator_change", true);
                                            LocalBroadcastManager.getInstance(OrganizationProfileActivity.this.getApplicationContext()).sendBroadcast(intent);
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onException(final String errorCode, final String reason) {
                                        ActivityUtils.showErrorToast(errorCode, reason);
                                    }

                                    @Override
                                    public void onProgress(Object object, int progress) {

                                    }
                                }, ApiEventListener.class, OrganizationProfileActivity.this));
                    }

                }
            });
            // The dialog can't be cancelled, so only its two buttons close it.
            builder.setCancelable(false);

            AlertDialog dialog = builder.show();
            // The positive button exists only after show, so it is recolored afterwards.
            if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(ColorRes2.ui_common_alert_bg_color));
            }
        } else if (id == IdRes2.btn_agree_to_share_phone) {
            Map<String, String> extraParam = new HashMap<>(1);
            extraParam.put("org_id", String.valueOf(orgId));
            // Records the share-phone click with the org id before the confirm dialog.
            DoraemonUT.uploadClickProps(v, "Button-PhoneShare", extraParam, "a2o5v.12343069.1.PhoneShare");
            DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
            builder.setMessage(getString(StringRes4.dt_share_phone_to_org_confirm));
            builder.setPositiveButton(getString(StringRes4.confirm), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    sharePhoneToOrg();
                }
            });

            builder.setNegativeButton(getString(StringRes4.cancel), null);
            builder.create().show();
        } else if (id == IdRes2.tv_change_info) {
            Map<String, String> params = new HashMap<>();
            params.put("orgId", String.valueOf(orgId));
            // Opens the edit-info mini app with the org id as a parameter.
            new MiniAppBuilder("YOUR_ORG_INFO_APP_ID")
                    .withParams(params).build().open(this);
        }
    }

    /**
     * Order matters: parseIntent must succeed before setContentView, and otherInfoEnabled must be
     * read before initView, because loadEmployeeItems uses it. For org 21001, loadAdminInfo
     * applies visibility synchronously, before checkShowAdmin has updated showAdminInfo.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!parseIntent()) {
            LogUtils.error("OrganizationProfileActivity", "OrganizationProfileActivity: invalid intent args!");
            finish();
            return;
        }
        setContentView(useV2Layout ? LayoutRes2.activity_my_organization_profile_v2 : LayoutRes2.activity_my_organization_profile);

        dingIndexEnabled = ContactInterface.getInstance().getBooleanConfig("org_ding_index", false);
        otherInfoEnabled = ContactFeatureFlags.isContactMultiPositionEnabled();
        initView();

        loadAdminInfo();
        loadRosterWithdraw();
        registerEmployeeChangeReceiver();
        checkShowAdmin();

        if (useV2Layout) {
            setStatusBarColor(ResourceUtils.getColor(this, ColorRes2.ui_common_bg_color));
            // In V2 the toolbar gets background color 0 and its divider is hidden. The menu is
            // rebuilt so onCreateOptionsMenu sees organizationGroup, which initView has set.
            if (mToolbar != null) {
                mToolbar.setBackgroundColor(0);
            }
            hideToolbarDivide();
            invalidateOptionsMenu();
        }

    }

    /**
     * The manage item appears only in V2 and only when the user can manage the org. Its id
     * Menu.FIRST is handled in onOptionsItemSelected, and its first title is replaced right away.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        if (!useV2Layout) {
            return super.onCreateOptionsMenu(menu);
        } else {
            if (!organizationGroup.canManage()) {
                return super.onCreateOptionsMenu(menu);
            } else {
                MenuItem addMenuItem = menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, StringRes4.more);

                addMenuItem.setTitle(StringRes4.multitask_portal_manage);
                addMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

                return super.onCreateOptionsMenu(menu);
            }
        }

    }

    /**
     * The receiver is unregistered and cleared before super.onDestroy, so late broadcasts don't
     * reach this page.
     */
    @Override
    public void onDestroy() {
        if (employeeChangeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(employeeChangeReceiver);
            employeeChangeReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "Contacts_OrgProfile";
    }

    @Override
    public String getPageSpmCnt() {
        return "a2o5v.12343069";
    }

    /**
     * Menu.FIRST opens org settings; the call still goes on to super for any other handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            openOrgSettings(organizationGroup);
        }
        return super.onOptionsItemSelected(item);
    }


}
