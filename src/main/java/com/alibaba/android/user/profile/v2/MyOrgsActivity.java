/*
 * Shows the current account's organizations as a list of rows, with a main-organization header and
 * entry at the top, and works out the rights level used by the rights page. Each onResume runs
 * fetchProfileThenLoad, which takes the profile from UserProfileCache or requests it over RPC.
 * loadData then rebuilds orgContainer from profile.orgEmployees, building rows with createOrgView
 * or createMainOrgView. Its call to supportInvalidateOptionsMenu re-runs onCreateOptionsMenu,
 * which may add a rights item that opens a page built from the rightsLevel field. initView must
 * run before loadData, because loadData writes into orgContainer. Each method first checks
 * $surgeonFlag, and when InstrumentAPI.support accepts the method's key, the call goes to
 * surgeon$dispatch instead of the method's own body.
 */
package com.alibaba.android.user.profile.v2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserProfileCache;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.user.contact.homepage.OrganizationGroup;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.settings.utils.SettingsConstants;
import com.alibaba.android.user.settings.utils.SettingsUtils;
import com.alibaba.android.user.widget.certification.OrgCertificationView;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.List;

import unnamed.AccountState;
import unnamed.ActivityUtils;
import unnamed.AppContextHolder;
import unnamed.ColorRes2;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.LinkMovementHelper;
import unnamed.LogUtils;
import unnamed.OrgAuthUtils;
import unnamed.SpmTracker;
import unnamed.StringRes4;
import unnamed.UrlConstants;

public class MyOrgsActivity extends DingtalkBaseActivity {
    /**
     * Checked at the start of every method of this class; its body runs only when
     * InstrumentAPI.support does not accept that method's key.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Holds every row and header. It is null until initView runs in onCreate, and it is cleared
     * and refilled by each loadData.
     */
    public LinearLayout orgContainer;
    /**
     * Starts at 0 and is rewritten by each loadData that finds organizations. openRightsPage
     * passes it to SettingsUtils.getRightsUrl together with the user's own level.
     */
    public int rightsLevel = 0;
    /**
     * Set by fetchProfileThenLoad from the cache or the RPC result. loadData reads orgEmployees
     * from it, and onCreateOptionsMenu and getRightsTip test it with UserUtils.isEmptyProfile.
     */
    public UserProfileExtensionObject profile;

    /**
     * Sets the screen title and binds the container. It must follow setContentView in onCreate, or
     * findViewById has no layout to search.
     */
    public final void initView() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1325798845")) {
            surgeon.surgeon$dispatch("1325798845", new Object[]{this});
            return;
        }
        setTitle(StringRes4.dt_user_profile_org_tip);
        orgContainer = (LinearLayout) findViewById(IdRes2.org_info_fragment);
    }

    /**
     * Rebuilds the whole list from profile and recomputes rightsLevel. It needs profile to be
     * non-null, because it reads profile.orgEmployees without a check.
     */
    public final void loadData() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "481937922")) {
            surgeon.surgeon$dispatch("481937922", new Object[]{this});
            return;
        }
        // Clearing is needed because loadData runs on every resume; without it, each return to the
        // screen would append another full set of rows.
        if (orgContainer.getChildCount() > 0) {
            orgContainer.removeAllViews();
        }
        List<OrgEmployeeExtensionObject> orgList = profile.orgEmployees;
        // With a null or empty list, nothing is built, rightsLevel keeps its old value and the
        // menu is not invalidated.
        if (null != orgList && orgList.size() > 0) {
            //2.1 提取信息
            int mainLevel = rightsLevel;
            int totalLevel = mainLevel;
            boolean shouldShowMainOrg = false;
            {
                // Although it is named footer, this label is added first. After the main-org
                // header and row are inserted at index 0, it sits between them and the
                // organization rows.
                TextView footer = new TextView(this);
                footer.setText(getString(StringRes4.dt_my_all_orgs));
                footer.setTextColor(getResources().getColor(ColorRes2.ui_common_level2_base_color));
                footer.setTextSize(13);
                footer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                footer.setPadding(ActivityUtils.dp2px(this, 16), ActivityUtils.dp2px(this, 12), ActivityUtils.dp2px(this, 16), ActivityUtils.dp2px(this, 8));
                orgContainer.addView(footer);
            }

            //2.3 更新所有列表
            for (int i = 0; i < profile.orgEmployees.size(); i++) {
                OrgEmployeeExtensionObject current = profile.orgEmployees.get(i);
                if (null != current) {
                    boolean isFirst = i == 0;
                    boolean isLast = i == profile.orgEmployees.size() - 1;
                    addOrgRow(current, isFirst, isLast);
                    // Entries without orgDetail still get a row, but they add nothing to the level
                    // calculation and cannot become the main entry.
                    OrgInfoObject orgInfo = current.orgDetail;
                    if (null != orgInfo) {
                        int level = orgInfo.rightsLevel;
                        //2.2 提取信息
                        if (totalLevel < level) {
                            totalLevel = level;
                        }
                        // Each entry flagged as main inserts its own header and row at the top.
                        // With two flagged entries, the later one ends up above the earlier one.
                        if (current.isMainOrg) {
                            addMainOrgEntry(current, true, true);
                            mainLevel = level;
                            shouldShowMainOrg = true;
                        }
                    }
                }
            }

            //添加主组织信息
            if (!shouldShowMainOrg) {
                addMainOrgEntry(null, true, true);
            }

            // 主组织的权益等级未变化时，使用所有组织中最高的权益等级
            this.rightsLevel = mainLevel == rightsLevel ? totalLevel : mainLevel;
            // Re-runs onCreateOptionsMenu so the rights item reflects the profile just loaded.
            supportInvalidateOptionsMenu();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1717219491")) {
            surgeon.surgeon$dispatch("-1717219491", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_my_orgs);
        // Only binds views here; the data load happens in onResume, which follows onCreate.
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-785855322")) {
            return (Boolean) surgeon.surgeon$dispatch("-785855322", new Object[]{this, menu});
        }
        // The rights item is skipped when UserUtils.hasServiceEntry reports a service entry. That
        // check is made only for a non-empty profile, so an empty profile falls through to the
        // admin test.
        boolean showService = false; //if service entry is shown, then do not show rights entry again.
        if (!UserUtils.isEmptyProfile(profile)) {
            showService = UserUtils.hasServiceEntry(this, false, true);
        }


        if (showService) {
            return super.onCreateOptionsMenu(menu);
        }
        // Only an admin of the main organization who is not a guest gets the item. Its id of 1 is
        // what onOptionsItemSelected matches.
        boolean isMainAdmin = UserUtils.isOrgAdmin(UserUtils.getMainOrgEmployee());
        if (isMainAdmin && !AccountState.isGuest()) {
            menu.add(Menu.NONE, 1, 0, StringRes4.dt_user_mine_rights)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-877755810")) {
            return (Boolean) surgeon.surgeon$dispatch("-877755810", new Object[]{this, item});
        }
        if (item.getItemId() == 1) {
            // Reads the cached profile rather than the profile field. Nothing opens if the cache
            // is empty or has no userOverageObject, even when this screen loaded its profile over
            // RPC.
            UserProfileExtensionObject profile = UserProfileCache.getInstance().getUserProfile();
            if (profile != null) {
                if (profile.userOverageObject != null) {
                    openRightsPage(profile.userOverageObject.userRightsLevel);
                }
            }
        }
        // The superclass still receives every item, including id 1.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1996625734")) {
            surgeon.surgeon$dispatch("1996625734", new Object[]{this});
            return;
        }
        super.onResume();
        // Runs on every resume, not only on create, so the profile is read again and the list is
        // rebuilt each time the screen comes back to the foreground.
        fetchProfileThenLoad();
    }

    /**
     * Loads the profile and then the list. A cache hit calls loadData synchronously; a miss defers
     * it to the RPC callback.
     */
    public final void fetchProfileThenLoad() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1218609528")) {
            surgeon.surgeon$dispatch("1218609528", new Object[]{this});
            return;
        }
        // 获取profile
        profile = UserProfileCache.getInstance().getUserProfile();
        if (profile == null) {
            // The request is for the current account's uid. The listener is wrapped by
            // EventButler.newCallback with the activity as the last argument, and results arrive
            // in the callbacks below rather than in this method.
            ContactInterface.getInterfaceImpl().getUserProfileExtension(AppContextHolder.get().getAccount().getCurrentUid(), 0L,
                    ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new ApiEventListener<UserProfileExtensionObject>() {
                        private static transient ISurgeon $surgeonFlag;

                        @Override
                        public void onDataReceived(UserProfileExtensionObject profProfileObject) {
                            ISurgeon surgeon = $surgeonFlag;
                            if (InstrumentAPI.support(surgeon, "-1093548779")) {
                                surgeon.surgeon$dispatch("-1093548779", new Object[]{this, profProfileObject});
                                return;
                            }
                            // The field is assigned even when the result is null.
                            profile = profProfileObject;
                            // The liveness check keeps the screen from building views after the
                            // activity has gone away while the request was pending.
                            if (profProfileObject != null && ActivityUtils.isActivityAlive(MyOrgsActivity.this)) {
                                loadData();
                            }
                            // A null result closes the screen, since there is no list to show.
                            if (profProfileObject == null) {
                                finish();
                            }

                        }

                        @Override
                        public void onException(String errorCode, String message) {
                            ISurgeon surgeon = $surgeonFlag;
                            if (InstrumentAPI.support(surgeon, "1406840201")) {
                                surgeon.surgeon$dispatch("1406840201", new Object[]{this, errorCode, message});
                                return;
                            }
                            // Any RPC failure shows the error and closes the screen; there is no
                            // retry.
                            ActivityUtils.showError(errorCode, message);
                            finish();
                        }

                        @Override
                        public void onProgress(Object rpcInvoker, int data) {
                            ISurgeon surgeon = $surgeonFlag;
                            if (InstrumentAPI.support(surgeon, "-988283922")) {
                                // Progress updates are ignored apart from the dispatch check.
                                surgeon.surgeon$dispatch("-988283922", new Object[]{this, rpcInvoker, data});
                            }
                        }
                    }, ApiEventListener.class, this));
        } else {
            loadData();
        }
    }

    /**
     * Returns the detailed tip text only when the user administers the main organization, and null
     * otherwise. On null, addMainOrgEntry renders the header as plain text with no link.
     */
    public final String getRightsTip() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "339889796")) {
            return (String) surgeon.surgeon$dispatch("339889796", new Object[]{this});
        }
        if (!UserUtils.isEmptyProfile(profile)) {
            UserUtils.hasServiceEntry(this, false, true);
        }
        String ret = null;
        if (UserUtils.isOrgAdmin(UserUtils.getMainOrgEmployee())) {
            ret = getString(StringRes4.dt_detailed_tip);
        }
        return ret;
    }

    //添加组织信息
    public final View createMainOrgView(boolean isFirst, boolean isLast) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2063365650")) {
            return (View) surgeon.surgeon$dispatch("-2063365650", new Object[]{this, isFirst, isLast});
        }
        View orgView = null;

        // Builds the placeholder main-organization row used when no entry is flagged as main. It
        // shows a fixed title and hides the main tag, avatar and certification views that
        // createOrgView would fill.
        orgView = LayoutInflater.from(this).inflate(LayoutRes2.layout_item_organization, null);
        orgView.setBackgroundColor(this.getResources().getColor(ColorRes2.ui_common_fg_z1_color));
        orgView.findViewById(IdRes2.tv_tag_main_org).setVisibility(View.GONE);
        TextView nameView = (TextView) orgView.findViewById(IdRes2.cell_title);
        nameView.setText(getString(StringRes4.dt_my_main_org));
        //add margin 16dp
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) nameView.getLayoutParams();
        // The avatar is hidden below, so the title gets a 16dp left margin. The params object is
        // changed in place and takes effect at the next layout.
        if (null != params) {
            params.leftMargin = ActivityUtils.dp2px(this, 16);
        }
        ((AvatarImageView) orgView.findViewById(IdRes2.cell_left_avatar)).setVisibility(View.GONE);

        // Divider rule shared with createOrgView: the top divider shows only on the first row, the
        // bottom divider only on the last, and the inner divider on every row except the last.
        orgView.findViewById(IdRes2.top_divider).setVisibility(isFirst ? View.VISIBLE : View.GONE);
        orgView.findViewById(IdRes2.bottom_divider).setVisibility(isLast ? View.VISIBLE : View.GONE);
        orgView.findViewById(IdRes2.cell_divider).setVisibility(isLast ? View.GONE : View.VISIBLE);
        orgView.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View view) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1539143729")) {
                    surgeon.surgeon$dispatch("-1539143729", new Object[]{this, view});
                    return;
                }

                // Tapping the placeholder row opens the same main-organization selection page as
                // the option button that addMainOrgEntry sets up.
                WebViewInterface.getInstance().openUrl(MyOrgsActivity.this, "https://page.example/wow/app/act/selectmainorg?wh_biz=tm", null);

            }
        });
        ((OrgCertificationView) orgView.findViewById(IdRes2.v_certification)).setVisibility(View.GONE);
        return orgView;
    }

    /**
     * Builds one organization row and wires three click targets: the row opens the organization
     * profile, the manage button opens organization settings, and the certification badge opens
     * the auth page.
     */
    public final View createOrgView(final OrgEmployeeExtensionObject orgEmployee,
                                    final boolean isFirst,
                                    final boolean isLast) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-393263941")) {
            return (View) surgeon.surgeon$dispatch("-393263941", new Object[]{this, orgEmployee, isFirst, isLast});
        }
        View orgView = null;
        // OrganizationGroup wraps the employee record and supplies the name, logo, manage
        // permission, auth level and ids used below and by openOrgSettings.
        final OrganizationGroup organizationGroup = new OrganizationGroup(orgEmployee);

        orgView = LayoutInflater.from(this).inflate(LayoutRes2.layout_item_organization, null);
        orgView.setBackgroundColor(this.getResources().getColor(ColorRes2.ui_common_fg_z1_color));
        orgView.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "1931544725")) {
                    surgeon1.surgeon$dispatch("1931544725", new Object[]{this, v});
                    return;
                }
                SpmTracker.with(MyOrgsActivity.this)
                        .to("https://qr.example/user/organization_profile.html", new IntentRewriter() {
                            private static transient ISurgeon $surgeonFlag;

                            @Override
                            public Intent onIntentRewrite(Intent intent) {
                                ISurgeon surgeon2 = $surgeonFlag;
                                if (InstrumentAPI.support(surgeon2, "1162669588")) {
                                    return (Intent) surgeon2.surgeon$dispatch("1162669588", new Object[]{this, intent});
                                }
                                // The profile page receives the same employee record passed to
                                // this method, as the employee_info extra.
                                intent.putExtra("employee_info", orgEmployee);
                                return intent;
                            }
                        });
            }
        });
        orgView.findViewById(IdRes2.tv_tag_main_org).setVisibility(orgEmployee.isMainOrg ? View.VISIBLE : View.GONE);

        ((TextView) orgView.findViewById(IdRes2.cell_title)).setText(organizationGroup.getName());

        // A blank logo skips loadAvatar, leaving the avatar view as it was inflated.
        if (!TextUtils.isEmpty(organizationGroup.getOrgLogo())) {
            ((AvatarImageView) orgView.findViewById(IdRes2.cell_left_avatar)).loadAvatar(null, organizationGroup.getOrgLogo());
        }
        final View tvManage = orgView.findViewById(IdRes2.tv_org_manage);

        boolean canManage = organizationGroup.canManage();
        // Hidden unless canManage is true. For a main entry, addMainOrgEntry later forces it
        // visible and replaces this listener.
        tvManage.setVisibility(canManage ? View.VISIBLE : View.GONE);

        tvManage.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "-78559116")) {
                    surgeon1.surgeon$dispatch("-78559116", new Object[]{this, v});
                    return;
                }
                // Goes through the static openOrgManage helper, which calls openOrgSettings with
                // this row's group.
                openOrgManage(MyOrgsActivity.this, organizationGroup);
            }
        });


        orgView.findViewById(IdRes2.top_divider).setVisibility(isFirst ? View.VISIBLE : View.GONE);
        orgView.findViewById(IdRes2.bottom_divider).setVisibility(isLast ? View.VISIBLE : View.GONE);
        orgView.findViewById(IdRes2.cell_divider).setVisibility(isLast ? View.GONE : View.VISIBLE);

        // Captured as a final local so the click listener below logs the level this row was built
        // with.
        final int authLevel = organizationGroup.getAuthLevel();

        OrgCertificationView certificationView = (OrgCertificationView) orgView.findViewById(IdRes2.v_certification);
        certificationView.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View view) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "-2088662957")) {
                    surgeon1.surgeon$dispatch("-2088662957", new Object[]{this, view});
                    return;
                }
                LogUtils.logEvent("contact_org_profile_auth_click", "org_auth_level=%s", String.valueOf(authLevel));
                // The auth URL is fetched asynchronously for this organization and opened in a web
                // view when the callback delivers it.
                OrgAuthUtils.fetchAuthUrl(organizationGroup.getOrgId(), false, "", authUrl -> openAuthPage(authUrl));
            }

            private void openAuthPage(String authUrl) {
                WebViewInterface.getInstance().openUrl(MyOrgsActivity.this, authUrl, null);
            }
        });
        certificationView.setAuthLevel(authLevel);
        return orgView;
    }

    //添加主组织信息
    public final void addMainOrgEntry(OrgEmployeeExtensionObject orgEmployee, boolean isFirst, boolean isLast) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-973908114")) {
            surgeon.surgeon$dispatch("-973908114", new Object[]{this, orgEmployee, isFirst, isLast});
            return;
        }
        // Adds a header and one main-org row at the top of orgContainer, each inserted at index 0.
        // The header goes in first and the row second, so the row ends up above the header. A
        // non-null orgEmployee gets a normal createOrgView row; null gets the createMainOrgView
        // placeholder.
        String head = getString(StringRes4.dt_calculate_rights_by_main_org);
        // Non-null only for an admin of the main organization; see getRightsTip.
        String tag = getRightsTip();
        if (null != head) {
            TextView headView = new TextView(this);

            if (!TextUtils.isEmpty(tag)) {
                // Two spaces separate the header from the tip. Example: a 10-character head and a
                // 4-character tag give pos 12 and end 16, so the span covers only the tip. indexOf
                // returns the first match in the combined text.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(head).append("  ").append(tag);
                if( null != spannableStringBuilder) {
                    String content = spannableStringBuilder.toString();
                    if (content != null) {
                        int pos = content.indexOf(tag);
                        int end = pos + tag.length();
                        if (pos < spannableStringBuilder.length()) {
                            // The span's onClick replaces the empty base onClick of
                            // NoUnderlineClickableSpan, so only the tip text opens the page.
                            spannableStringBuilder.setSpan(new NoUnderlineClickableSpan() {
                                private static transient ISurgeon $surgeonFlag;

                                @Override
                                public void onClick(View view) {
                                    ISurgeon surgeon = $surgeonFlag;
                                    if (InstrumentAPI.support(surgeon, "196200498")) {
                                        surgeon.surgeon$dispatch("196200498", new Object[]{this, view});
                                        return;
                                    }
                                    WebViewInterface.getInstance().openUrl(MyOrgsActivity.this, "https://tms.example/markets/app/main_enterprise", null);
                                }
                            }, pos, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        headView.setText(spannableStringBuilder);
                        // Without a movement method the span would still be drawn, but taps on it
                        // would not reach onClick.
                        headView.setMovementMethod(LinkMovementHelper.getInstance());
                    }
                }
            } else {
                headView.setText(head);
            }

            headView.setTextColor(getResources().getColor(ColorRes2.ui_common_level2_base_color));
            headView.setTextSize(13);
            headView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            headView.setPadding(ActivityUtils.dp2px(this, 16), ActivityUtils.dp2px(this, 9), ActivityUtils.dp2px(this, 16),
                    ActivityUtils.dp2px(this, 12));
            // Index 0 places the header above everything already in the container, including the
            // label and the rows.
            orgContainer.addView(headView, 0);
        }

        View orgView = null;
        if (null != orgEmployee) {
            orgView = createOrgView(orgEmployee, isFirst, isLast);
            //更新设置主组织文案
            TextView tvManage = (TextView) orgView.findViewById(IdRes2.tv_org_manage);
            // For a real main organization, the manage button is repurposed. Its text is replaced,
            // it is forced visible even if the user cannot manage, its background is cleared, and
            // its listener is swapped to open main-org selection instead of organization settings.
            tvManage.setText(getString(StringRes4.dt_contact_setting_changeMainOrg));
            tvManage.setVisibility(View.VISIBLE);
            tvManage.setBackground(null);
            tvManage.setTextColor(getResources().getColor(ColorRes2.ui_common_level2_base_color));
            tvManage.setOnClickListener(new View.OnClickListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onClick(View view) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-1813903343")) {
                        surgeon.surgeon$dispatch("-1813903343", new Object[]{this, view});
                        return;
                    }

                    WebViewInterface.getInstance().openUrl(MyOrgsActivity.this, "https://page.example/wow/app/act/selectmainorg?wh_biz=tm", null);
                }
            });
        } else {
            orgView = createMainOrgView(isFirst, isLast);
            TextView tvManage = (TextView) orgView.findViewById(IdRes2.tv_org_manage);
            // The placeholder button gets the same styling and selection page, with the text from
            // dt_login_facebox_settings_no.
            tvManage.setText(getString(StringRes4.dt_login_facebox_settings_no));

            tvManage.setVisibility(View.VISIBLE);
            tvManage.setBackground(null);
            tvManage.setTextColor(getResources().getColor(ColorRes2.ui_common_level2_base_color));
            tvManage.setOnClickListener(new View.OnClickListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onClick(View view) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-1813903343")) {
                        surgeon.surgeon$dispatch("-1813903343", new Object[]{this, view});
                        return;
                    }

                    WebViewInterface.getInstance().openUrl(MyOrgsActivity.this, "https://page.example/wow/app/act/selectmainorg?wh_biz=tm", null);
                }
            });
        }


        // Inserted after the header, so this row lands directly above it.
        orgContainer.addView(orgView, 0);
    }

    /**
     * Appends one organization row after everything already in the container, which keeps rows in
     * list order.
     */
    public final void addOrgRow(OrgEmployeeExtensionObject current, boolean isFirst, boolean isLast) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "838685865")) {
            surgeon.surgeon$dispatch("838685865", new Object[]{this, current, isFirst, isLast});
            return;
        }
        View orgView = createOrgView(current, isFirst, isLast);
        if (null != orgView) {
            orgContainer.addView(orgView);
        }
    }

    /**
     * Link span for the header tip. Its own onClick does nothing, so each use overrides it, as
     * addMainOrgEntry does. updateDrawState sets a fixed color and turns the underline off without
     * calling super.
     */
    public static class NoUnderlineClickableSpan extends ClickableSpan {
        private static transient ISurgeon $surgeonFlag;

        @Override
        public void onClick(View view) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "532353670")) {
                surgeon.surgeon$dispatch("532353670", new Object[]{this, view});
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "1642455281")) {
                surgeon.surgeon$dispatch("1642455281", new Object[]{this, ds});
                return;
            }
            ds.setColor(Color.parseColor("#576A95"));
            ds.setUnderlineText(false);

        }
    }

    /**
     * Combines the level from the cached profile's userOverageObject with the rightsLevel computed
     * by loadData. If loadData has not built anything yet, rightsLevel is still 0.
     */
    public final void openRightsPage(int userRightsLevel) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2061716257")) {
            surgeon.surgeon$dispatch("-2061716257", new Object[]{this, userRightsLevel});
            return;
        }
        String url = SettingsUtils.getRightsUrl(userRightsLevel, rightsLevel,
                SettingsConstants.PrivilegeFrom.FROM_PRIVILEGE_SETINGS_ICON);
        WebViewInterface.getInstance().openUrl(this, url, null);
    }

    /**
     * Opens organization settings through SpmTracker. The rewriter copies the group's name, org
     * id, department id, auth level and role into the intent it receives and returns that intent.
     */
    public final void openOrgSettings(final OrganizationGroup organizationGroup) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-652516208")) {
            surgeon.surgeon$dispatch("-652516208", new Object[]{this, organizationGroup});
            return;
        }
        SpmTracker.with(MyOrgsActivity.this)
                .to(UrlConstants.ORG_SETTINGS_URL, new IntentRewriter() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public Intent onIntentRewrite(Intent intent) {
                        ISurgeon surgeon1 = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon1, "2105946012")) {
                            return (Intent) surgeon1.surgeon$dispatch("2105946012", new Object[]{this, intent});
                        }
                        intent.putExtra("bread_node_name", organizationGroup.getName());
                        intent.putExtra("display_enterprise_oid", organizationGroup.getOrgId());
                        intent.putExtra("display_department_oid", organizationGroup.getDepartmentId());
                        intent.putExtra("key_org_auth_level", organizationGroup.getAuthLevel());
                        intent.putExtra("key_org_role", organizationGroup.getUserRole());
                        return intent;
                    }
                });
    }

    /**
     * Sets the activity's profile field and returns the same object. It does not reload the list.
     */
    public static UserProfileExtensionObject assignProfile(MyOrgsActivity activity, UserProfileExtensionObject profile) {
        return activity.profile = profile;
    }

    /**
     * Calls loadData directly, without fetching. The activity's profile must already be set, or
     * loadData fails on the null profile.
     */
    public static void reloadData(MyOrgsActivity activity) {
        activity.loadData();
    }

    /**
     * Static entry point used by each row's manage button. It forwards the group to
     * openOrgSettings.
     */
    public static void openOrgManage(MyOrgsActivity activity, OrganizationGroup group) {
        activity.openOrgSettings(group);
    }
}
