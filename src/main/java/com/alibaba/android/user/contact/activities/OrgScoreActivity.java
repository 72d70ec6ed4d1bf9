/*
 * Shows one organization's score: the current score in a circle fragment and recent scores in a
 * line chart, plus links to grade and efficiency web pages. onCreate reads the org id and
 * breadcrumb name from the intent and looks up the user's employee record for that org to get a
 * title fallback and the manage flag. initView then builds the fragment and chart, and
 * reloadTrendData fetches trend data. The async callback fills the views and stores authLevel and
 * rightLevel, which updateTitle, updateSubtitle, hasAuthLevel, the menu handlers and the add-score
 * button read later. Picking another org in the chooser replaces orgId and reloads.
 */
package com.alibaba.android.user.contact.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.api.IOrgScoreAPI;
import com.alibaba.android.user.contact.orgmanager.OrgCircleFragment;
import com.alibaba.android.user.contact.view.LineChartView;
import com.alibaba.android.user.model.OrgTrendDataObject;
import com.alibaba.android.user.model.OrgTrendItemObject;
import com.alibaba.android.user.settings.utils.SettingsConstants;
import com.alibaba.android.user.settings.utils.SettingsUtils;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.List;

import unnamed.ActivityUtils;
import unnamed.ColorRes2;
import unnamed.CorpInfoProvider;
import unnamed.DrawableRes4;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.OrgApiFactory;
import unnamed.SpmTracker;
import unnamed.StringRes4;
import unnamed.TaskLogger;

/**
 * Desp: 军团分统计管理页面 <br>
 */

public class OrgScoreActivity extends UserBaseActivity {
    /**
     * Shared by all instances. Every method first passes it and its own id string to
     * InstrumentAPI.support; if that returns true, the arguments are handed to surgeon$dispatch
     * and the method's own body is skipped.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Log tag for the TaskLogger summary written after trend data arrives.
     */
    public static final String TAG = OrgScoreActivity.class.getName();

    /**
     * 当前组织&团队的权限等级
     */
    public int authLevel, rightLevel;
    /**
     * 当前组织 ID
     */
    public long orgId;
    /**
     * Created on first use in reloadTrendData and reused for later reloads.
     */
    public IOrgScoreAPI orgScoreApi;
    /**
     * Null until the first successful load or when the server returns null; the add-score URL
     * includes industryId only when this is set.
     */
    public OrgTrendDataObject trendData;
    /**
     * Holds the dialog builder while the chooser is open so a second tap returns early; it is
     * cleared after a choice.
     */
    public DDAppCompatAlertDialog.Builder orgChooser;
    /**
     * Set in onCreate and again on each org choice, from the org detail's managePermission. It
     * becomes isAdmin=1 or isAdmin=0 in the efficiency URL.
     */
    public boolean manageable = false;
    /**
     * Last recentTrendList handed to the chart; replaced on each successful load.
     */
    public List<OrgTrendItemObject> trendList;

    /**
     * Intent extra; if empty, onCreate uses the matching employee's orgName instead.
     */
    public String breadNodeName;
    public UserProfileExtensionObject userProfile;
    /**
     * The profile's org employee list, or null without a profile. The chooser calls size() on it,
     * but its menu item only appears when the list has more than one entry.
     */
    public List<OrgEmployeeExtensionObject> employees;

    /**
     * Menu item ids compared in onOptionsItemSelected; EFFICIENCY sits inside the MORE submenu.
     */
    public final int MENU_ITEM_EDIT = 2;
    public final int MENU_ITEM_MORE = 3;
    public final int MENU_ITEM_EFFICIENCY = 4;
    /**
     * Both views are assigned in initView; the data callback skips all view updates while either
     * is null.
     */
    public Fragment circleFragment;
    public LineChartView lineChart;

    /**
     * Fetches trend data for the current orgId and shows a loading dialog. onDataReceived and
     * onException both dismiss it, so it closes on success, empty result or error. The callback is
     * wrapped by EventButler.newCallback, which is also given this activity.
     */
    @SuppressWarnings("unchecked")
    public final void reloadTrendData() {
        ISurgeon surgeon = $surgeonFlag;
        if(InstrumentAPI.support(surgeon,"1881711075")){
            surgeon.surgeon$dispatch("1881711075",new Object[]{this});
            return;
        }
        // An orgId of 0 is the intent default when no org was passed, so nothing is requested.
        if (orgId == 0) {
            return;
        }

        if (orgScoreApi == null) {
            orgScoreApi = OrgApiFactory.getOrgScoreApi();
        }
        showLoadingDialog();
        EventButler butler = (EventButler) Doraemon.getArtifact("EVENTBUTLER");
        orgScoreApi.getTrendDataInfo(orgId, butler.newCallback(new ApiEventListener<OrgTrendDataObject>() {
            @Override
            public void onDataReceived(OrgTrendDataObject result) {
                ISurgeon surgeon = $surgeonFlag;
                if(InstrumentAPI.support(surgeon,"-670274411")){
                    surgeon.surgeon$dispatch("-670274411",new Object[]{this,result});
                    return;
                }
                // Dismissed before the null checks so a null result still closes the dialog.
                dismissLoadingDialog();

                trendData = result;
                if (trendData != null && lineChart != null && circleFragment != null) {
                    OrgTrendItemObject itemToday;
                    // Collects a short text summary (today's total and list size) for the log line
                    // below.
                    DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
                    itemToday = trendData.today;
                    // The circle fragment is updated only when there is a today item; a missing
                    // today leaves it showing the previous data.
                    if (itemToday != null && (circleFragment instanceof OrgCircleFragment)) {
                        ((OrgCircleFragment) circleFragment).updateOrgTrend(trendData);
                        sb.append("Total:");
                        sb.append(itemToday.scoreTotal);
                    }

                    trendList = trendData.recentTrendList;
                    if (trendList != null && trendList.size() > 0) {
                        lineChart.setList(trendList);
                        // Walks back from the last point and selects the newest one whose
                        // scoreTotal is above -1. Example: scores [5, 7, -1, -1] checks index 3,
                        // then 2, then selects 1. The loop stops before index 0, so when only
                        // index 0 qualifies, no touch position is set.
                        for (int i = trendList.size() - 1; i > 0; i--) {
                            if (trendList.get(i).scoreTotal > -1) {
                                lineChart.setTouchPosition(i);
                                break;
                            }
                        }
                        // Forces the chart to redraw with the new list and selection.
                        lineChart.invalidate();
                        sb.append("size:");
                        sb.append(trendList.size());
                    }
                    // authLevel must be stored before updateTitle and updateSubtitle run:
                    // updateTitle reads it, and updateSubtitle reads it through hasAuthLevel when
                    // the right level is 0.
                    authLevel = trendData.orgAuthLeve;
                    updateTitle();

                    rightLevel = trendData.orgRightLevel;
                    updateSubtitle(rightLevel);
                    TaskLogger.info(TAG, "org score info, auth: %d, right: %d, %s",
                            authLevel, rightLevel, sb.toString());
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
                ISurgeon surgeon = $surgeonFlag;
                if(InstrumentAPI.support(surgeon,"851462408")){
                    surgeon.surgeon$dispatch("851462408",new Object[]{this,data,progress});
                }
            }

            @Override
            public void onException(String errorCode, String errorMsg) {
                ISurgeon surgeon = $surgeonFlag;
                if(InstrumentAPI.support(surgeon,"-902322141")){
                    surgeon.surgeon$dispatch("-902322141",new Object[]{this,errorCode,errorMsg});
                    return;
                }
                // Shows the server error code and message; the previous trend data and views are
                // left as they were.
                dismissLoadingDialog();
                ActivityUtils.showError(errorCode, errorMsg);
            }
        }, ApiEventListener.class, this));
    }

    /**
     * Builds the grade page URL from the requested grade, the current rightLevel (0 until data
     * loads) and the entry point, then opens it in the web view.
     */
    public final void openGradePage(int populateGrade, SettingsConstants.PrivilegeFrom from){
        ISurgeon surgeon = $surgeonFlag;
        if(InstrumentAPI.support(surgeon,"-597132353")){
            surgeon.surgeon$dispatch("-597132353",new Object[]{this,populateGrade,from});
            return;
        }
        String url = SettingsUtils.buildGradeUrl("https://h5.app.example/base/me/grade.html", populateGrade, rightLevel, from);
        WebViewInterface.getInstance().openUrl(OrgScoreActivity.this, url, null);
    }

    /**
     * Shows a single-choice list of the user's orgs with the current one preselected.
     */
    public final void showOrgChooser(){
        ISurgeon surgeon = $surgeonFlag;
        if(InstrumentAPI.support(surgeon,"466345145")){
            surgeon.surgeon$dispatch("466345145",new Object[]{this});
            return;
        }
        if (orgChooser != null && orgChooser.isShowing()) {
            return;
        }
        // Stays -1 when no employee's org detail matches orgId, so the dialog opens with nothing
        // checked. An entry whose orgDetail is null is left as a null label.
        int position = -1;
        int count = employees.size();
        String [] contents = new String[count];
        for (int index = 0; index < count; index++) {
            OrgEmployeeExtensionObject em = employees.get(index);
            OrgInfoObject orgInfo = em.orgDetail;

            if (orgInfo != null) {
                if (orgInfo.orgId == orgId) {
                    position = index;
                }

                contents[index] = orgInfo.orgName;
            }
        }

        orgChooser = new DDAppCompatAlertDialog.Builder(this);
        orgChooser.setTitle(StringRes4.choose_from_enterprise);
        // which is an index into contents, and contents was filled in employees order, so the same
        // index selects the employee.
        orgChooser.setSingleChoiceItems(contents, position, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ISurgeon surgeon = $surgeonFlag;
                if(InstrumentAPI.support(surgeon,"1717285204")){
                    surgeon.surgeon$dispatch("1717285204",new Object[]{this,dialog,which});
                    return;
                }
                OrgEmployeeExtensionObject info = employees.get(which);
                if (info != null) {
                    // orgId is updated before reloadTrendData because the reload reads it; the
                    // title is set at once while the data loads.
                    orgId = info.orgId;
                    reloadTrendData();

                    mActionBar.setTitle(info.orgName);
                    manageable = (info.orgDetail != null) && info.orgDetail.managePermission;
                }
                // Dropping the builder lets the next showOrgChooser call build a new dialog
                // instead of returning early.
                if (orgChooser != null && orgChooser.isShowing()) {
                    orgChooser.dismiss();
                    orgChooser = null;
                }
            }
        });
        orgChooser.show();
    }

    /**
     * Maps the org right level to the action bar subtitle. Example: 203 gives the enterprise label
     * plus " V3", and 102 gives the team label. Values not listed leave the subtitle unchanged.
     */
    public final void updateSubtitle(int level) {
        ISurgeon surgeon = $surgeonFlag;
        if(InstrumentAPI.support(surgeon,"1058672959")){
            surgeon.surgeon$dispatch("1058672959",new Object[]{this,level});
            return;
        }
        String enterprise = getString(StringRes4.settings_privilege_enterprise);
        String team = getString(StringRes4.team);
        // 201~206: enterprise grade V1~V6; 101~105: team; 0: depends on the auth level
        switch (level) {
            case 201:
                mActionBar.setSubtitle(enterprise + " V1");
                break;
            case 202:
                mActionBar.setSubtitle(enterprise + " V2");
                break;
            case 203:
                mActionBar.setSubtitle(enterprise + " V3");
                break;
            case 204:
                mActionBar.setSubtitle(enterprise + " V4");
                break;
            case 205:
                mActionBar.setSubtitle(enterprise + " V5");
                break;
            case 206:
                mActionBar.setSubtitle(enterprise + " V6");
                break;
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
                mActionBar.setSubtitle(team);
                break;
            // With no right level, auth levels 1 to 3 count as enterprise and anything else as
            // team.
            case 0:
                if (hasAuthLevel()) {
                    mActionBar.setSubtitle(enterprise);
                } else {
                    mActionBar.setSubtitle(team);
                }
                break;
        }
    }

    /**
     * Must run after setContentView, since it looks up the chart and button views. It must also
     * run before reloadTrendData, since the data callback needs both views set.
     */
    public void initView(){
        ISurgeon surgeon = $surgeonFlag;
        if(InstrumentAPI.support(surgeon,"1623349380")){
            surgeon.surgeon$dispatch("1623349380",new Object[]{this});
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        circleFragment = new OrgCircleFragment();
        // Replaces whatever fragment is in the circle container, so a recreated activity gets a
        // fresh OrgCircleFragment.
        ft.replace(IdRes2.fragment_circle, circleFragment);
        ft.commit();

        int screenWidth = ActivityUtils.getScreenWidth(this);
        lineChart = (LineChartView) findViewById(IdRes2.line);
        lineChart.setScreenWidth(screenWidth);
        int selectedDrawable = DrawableRes4.line_score_selected_blue;
        int unSelectedDrawable = DrawableRes4.line_score_unselected_blue;

        lineChart.setSelectDrawable(selectedDrawable);
        lineChart.setUnselectDrawable(unSelectedDrawable);
        lineChart.setLineColor(getResources().getColor(ColorRes2.line_white_bg));
        lineChart.setXFontColor(getResources().getColor(ColorRes2.uidic_global_color_6_2));
        // Three area colours: top fill, bottom fill and pure white.
        lineChart.setAreaColors(new int[]{getResources().getColor(ColorRes2.line_area_top_color_white),
                getResources().getColor(ColorRes2.line_area_down_color_white),
                getResources().getColor(ColorRes2.pure_white)});

        // Opens the efficiency page with the org's context as query parameters. Example: orgId 42,
        // manageable true, authLevel 0 and no corpId give orgId=42&isAdmin=1&isTeam=1, followed by
        // industryId when trend data is present.
        findViewById(IdRes2.btn_add_score).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ISurgeon surgeon = $surgeonFlag;
                if(InstrumentAPI.support(surgeon,"14606845")){
                    surgeon.surgeon$dispatch("14606845",new Object[]{this,v});
                    return;
                }
                SpmTracker.getInstance().ctrlClicked("org_management_improve_click");
                DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
                sb.append("https://h5.app.example/efficiency/index.html?dd_nav_bgcolor=FF38ADFF&showMenu=false&dd_progress=false&");
                sb.append("orgId=");
                sb.append(orgId);
                String corpId = CorpInfoProvider.getInstance().getCorpId(orgId);
                if (!TextUtils.isEmpty(corpId)) {
                    sb.append("&corpId=");
                    sb.append(corpId);
                }
                sb.append("&isAdmin=");
                sb.append(manageable ? 1 : 0);
                sb.append("&isTeam=");
                // isTeam is the inverse of hasAuthLevel: 0 for auth levels 1 to 3, 1 otherwise.
                sb.append(hasAuthLevel() ? 0 : 1);

                if (trendData != null) {
                    sb.append("&industryId=");
                    sb.append(trendData.industryCode);
                }
                String url = sb.toString();
                WebViewInterface.getInstance().openUrl(OrgScoreActivity.this, url, null);
            }
        });
    }

    /**
     * Reads intent extras and profile data, builds the views, sets the title, then starts the
     * first load. initView must come before reloadTrendData because the callback needs its views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if(InstrumentAPI.support(surgeon,"511406390")){
            surgeon.surgeon$dispatch("511406390",new Object[]{this,savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.fragment_org_manager_score);
        // Defaults to 0 when the extra is absent, which makes reloadTrendData do nothing.
        orgId = getIntent().getLongExtra("display_enterprise_oid", 0);
        breadNodeName = getIntent().getStringExtra("bread_node_name");
        userProfile = UserProfileManager.getInstance().getCurrentUserProfile();
        employees = userProfile != null ? userProfile.orgEmployees : null;

        // Finds the first employee record for orgId to set manageable and the fallback title. If
        // none matches, manageable keeps its false default.
        UserProfileExtensionObject profile = UserProfileManager.getInstance().getCurrentUserProfile();
        if (profile != null && profile.orgEmployees != null) {
            for (OrgEmployeeExtensionObject em : profile.orgEmployees) {
                if (em != null && em.orgId == orgId) {
                    OrgInfoObject orgInfo = em.orgDetail;
                    manageable = (orgInfo != null) && orgInfo.managePermission;
                    if (TextUtils.isEmpty(breadNodeName)) {
                        breadNodeName = em.orgName;
                    }

                    break;
                }
            }
        }
        initView();

        mActionBar.setTitle(breadNodeName);
        reloadTrendData();
    }

    /**
     * The org switch item is only added when the user belongs to more than one org. The More
     * submenu with the efficiency entry is always added.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ISurgeon surgeon = $surgeonFlag;
        if(InstrumentAPI.support(surgeon,"1987655981")){
            return (Boolean)surgeon.surgeon$dispatch("1987655981",new Object[]{this,menu});
        }
        if (employees != null && employees.size() > 1) {
            menu.add(0, MENU_ITEM_EDIT, 1, StringRes4.common_edit).setIcon(mToolbar.getIconDrawable(getString(StringRes4.icon_act_open))).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        SubMenu more = menu.addSubMenu(0, MENU_ITEM_MORE, 2, StringRes4.more).setIcon(mToolbar.getIconDrawable(getString(StringRes4.icon_more)));
        more.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        more.add(0, MENU_ITEM_EFFICIENCY, 0, StringRes4.efficiency);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Both handled items still fall through to the superclass, whose return value is used.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ISurgeon surgeon = $surgeonFlag;
        if(InstrumentAPI.support(surgeon,"996617637")){
            return (Boolean)surgeon.surgeon$dispatch("996617637",new Object[]{this,item});
        }
        switch (item.getItemId()) {
            case MENU_ITEM_EDIT:
                showOrgChooser();
                break;
            case MENU_ITEM_EFFICIENCY: {
                // Orgs without an auth level open grade 2 and authenticated ones open grade 3,
                // both from the manage-org settings entry point.
                if (!hasAuthLevel()) {
                    openGradePage(2, SettingsConstants.PrivilegeFrom.FROM_MANAGE_ORG_SETTINGS);
                } else {
                    openGradePage(3, SettingsConstants.PrivilegeFrom.FROM_MANAGE_ORG_SETTINGS);
                }
            }
            break;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Auth level 1 shows the custom title layout in the action bar; levels 2, 3 and any other
     * value turn the custom view off.
     */
    public final void updateTitle() {
        ISurgeon surgeon = $surgeonFlag;
        if(InstrumentAPI.support(surgeon,"1117444738")){
            surgeon.surgeon$dispatch("1117444738",new Object[]{this});
            return;
        }
        if (authLevel == 3 || authLevel == 2) {
            mActionBar.setDisplayShowCustomEnabled(false);
        } else if (authLevel == 1) {

            View view = LayoutInflater.from(this).inflate(LayoutRes2.manager_org_custom_title, null);
            mActionBar.setDisplayShowCustomEnabled(true);
            mActionBar.setCustomView(view);
        }
        else {
            mActionBar.setDisplayShowCustomEnabled(false);
        }
    }

    /**
     * True only for auth levels 1, 2 and 3. Before the first load, authLevel is still 0, so this
     * returns false.
     */
    public final boolean hasAuthLevel() {
        ISurgeon surgeon = $surgeonFlag;
        if(InstrumentAPI.support(surgeon,"1521739819")){
            return (Boolean)surgeon.surgeon$dispatch("1521739819",new Object[]{this});
        }
        return authLevel == 1 || authLevel == 2 ||
                authLevel == 3;
    }
}
