/*
 * Shows the incoming friend and group requests as a paged list, loaded through
 * FriendRequestDataManager and drawn by NewRequestAdapter, next to local contact data from
 * LocalContactDataManager, whose load callback redraws the adapter. onCreate calls setupViews,
 * which reads the sub domain and page source before initViews because both managers and the
 * adapter are built from them. The header rows above the list are picked from feature flags, the
 * contact-match switch and whether the page counts as a contact source: a search button, a
 * recommendation notice bar, new-request tips and a local-users entrance. Several READ_CONTACTS
 * paths end the same way: a grant turns contact matching on, swaps the headers and reloads the
 * data. A local broadcast receiver repeats that flow, or reloads the list, on guide-finish and
 * refresh actions, and onDestroy unregisters it.
 */
package com.alibaba.android.user.contact.activities;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.permission.annotation.NeedsPermission;
import com.alibaba.android.dingtalk.permission.annotation.OnNeverAskAgain;
import com.alibaba.android.dingtalk.permission.annotation.OnPermissionDenied;
import com.alibaba.android.dingtalk.permission.annotation.RuntimePermissions;
import com.alibaba.android.dingtalk.personalbase.PersonalInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.CurrentUserHolder;
import com.alibaba.android.dingtalk.userbase.UserConsts;
import com.alibaba.android.dingtalk.userbase.UserSubDomain;
import com.alibaba.android.dingtalk.userbase.config.NewFriendConfig;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkbase.widgets.views.RimetListEmptyView;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkui.bar.notice.DtNoticeBar;
import com.alibaba.android.dingtalkui.button.DtSearchButton;
import com.alibaba.android.dingtalkui.widget.DtEmptyView;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.contact.adapters.NewRequestAdapter;
import com.alibaba.android.user.contact.organization.base.BaseContactViewHolder;
import com.alibaba.android.user.contact.organization.base.BaseViewHolderFactoryInterface;
import com.alibaba.android.user.contact.organization.base.ViewHolderContext;
import com.alibaba.android.user.contact.organization.localcontact.LocalContactDataManager;
import com.alibaba.android.user.contact.utils.FriendRequestDataManager;
import com.alibaba.android.user.contact.utils.OrgEmployeeUtils;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.permission.BizPermissionHelper;
import com.alibaba.android.user.statistic.StatisticHelper;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;

import java.io.Serializable;

import unnamed.ResourceUtils;
import unnamed.ContactMatchStore;
import unnamed.ContactMatchSwitch;
import unnamed.ConfigCenter;
import unnamed.IdRes;
import unnamed.ViewUtils;
import unnamed.IconDrawable;
import unnamed.LogUtils;
import unnamed.PermissionCallback;
import unnamed.ContactPermissionHelper;
import unnamed.NoticeBarStyle;
import unnamed.LayoutRes;
import unnamed.ActivityUtils;
import unnamed.StringRes;
import unnamed.DrawableRes;
import unnamed.AppContextHolder;
import unnamed.PermissionCheckUtils;
import unnamed.AttrRes;
import unnamed.DimenRes;
import unnamed.MainThreadHandler;
import unnamed.ConversationNavigator;
import unnamed.LocalContactViewHolder;
import unnamed.PermissionRequester;
import unnamed.PersonalRecommendLogger;
import unnamed.OrgRecommendLogger;
import unnamed.ContactPermissionDispatcher;
import unnamed.GrayFlagStore;
import unnamed.SubDomainResolver;
import unnamed.ColorRes;
import unnamed.ContactFeatureFlags;
import unnamed.SpmTracker;

/**
 * Marked for runtime-permission handling. showMatchOnHintDialog, onContactsPermissionDenied and
 * onContactsPermissionNeverAskAgain carry the matching READ_CONTACTS annotations.
 */
@RuntimePermissions
public class FriendAndGroupRequestActivity extends UserBaseActivity {

    /**
     * Item id of the add-friend menu entry. onCreateOptionsMenu adds the entry only when
     * showSearchButton is set, and onOptionsItemSelected matches against this id.
     */
    public final int addFriendMenuId = 1;
    public ListView listView;
    public View progressView;
    /**
     * Loading footer, added to the list hidden. showLoadingFooter shows it while a next page
     * loads, and showList hides it again.
     */
    public View footerView;
    public NewRequestAdapter adapter;
    /**
     * Only one of listEmptyView and emptyView is looked up, chosen by newEmptyMode, so the other
     * stays null. Every access to them therefore branches on newEmptyMode first.
     */
    public RimetListEmptyView listEmptyView;
    public DtEmptyView emptyView;

    /**
     * Read once when the activity is constructed, so the choice of empty view is fixed for the
     * activity's whole life.
     */
    public final boolean newEmptyMode = ContactFeatureFlags.isNewEmptyViewEnabled();

    /**
     * Both managers are created in initViews and are null before that. This is why the scroll
     * listener, retry click and onDestroy check requestDataManager for null.
     */
    public FriendRequestDataManager requestDataManager;
    public LocalContactDataManager localContactDataManager;


    /**
     * Set in readPageSource when the page source is CONTACT_MATCH_GUIDE. It makes
     * showRecommendConfirmDialog show its dialog and makes showRecommendIfNeeded return early.
     */
    public boolean contactMatchGuide = false; //通讯录推荐引导
    /**
     * Passed to FriendRequestDataManager. When true, showRecommendIfNeeded adds no header at all.
     */
    public boolean skipRecommend = false;// 跳过推荐

    /**
     * Passed, wrapped by SpmTracker, to every localContactDataManager.load call. A successful load
     * only redraws the adapter, and failures and progress leave the list as it is. The null check
     * on adapter matters because initViews starts a load before it creates the adapter.
     */
    public Callback<Void> syncCallback = new Callback<Void>() {

        @Override
        public void onSuccess(Void result) {
            //更新界面
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onException(String code, String reason) {

        }

        @Override
        public void onProgress(Void data, int process) {

        }
    };

    /**
     * Taken from the intent in readPageSource. The values "IM" and "search" mark a non-contact
     * source, and they also select the title.
     */
    public String pageSource;

    /**
     * Fixed at construction. It controls the search header, the hidden toolbar divider, the
     * add-friend menu item and the unconditional add of the local-users entrance in
     * showRecommendIfNeeded.
     */
    public boolean showSearchButton = ContactFeatureFlags.isSearchButtonEnabled();

    /**
     * Resolved in readUserSubDomain before initViews uses it. onCreate then picks the personal or
     * the org recommend logger by comparing it with PERSONAL.
     */
    public UserSubDomain subDomain = null;

    public final boolean newStyleEnabled = ContactFeatureFlags.isNewStyleEnabled();
    /**
     * Holds the current tips header, either the notice bar or the new-request tips, so that
     * addNewRequestTips and removeTipsHeader can take it out of the list.
     */
    public View tipsHeaderView;
    /**
     * Non-null once the entrance has been added. addLocalUsersEntrance checks it, so repeated
     * calls from several paths add the header only once.
     */
    public View localUsersEntranceView;
    /**
     * Built lazily by registerGuideReceiver and registered with LocalBroadcastManager. onDestroy
     * unregisters it when it is non-null.
     */
    public BroadcastReceiver guideReceiver;
    /**
     * Compared with the seed extra of the guide-finish broadcast. Only a broadcast carrying an
     * equal, non-empty seed continues.
     */
    public String recommendSeed;

    /**
     * Returns true for any page source other than "IM" and "search", including null. Example:
     * pageSource null gives false from both TextUtils.equals calls, so the result is true.
     * readPageSource may already have replaced an empty source with "IM" when the default-IM flag
     * is on.
     */
    public boolean isFromContactSource() {
        return !TextUtils.equals(pageSource, "IM") && !TextUtils.equals(pageSource, "search");
    }

    /**
     * Only the contact-match guide entry shows this. The dialog is posted 500 ms later, after
     * setupViews has finished building the list and its headers.
     */
    public final void showRecommendConfirmDialog() {
        if (!contactMatchGuide) {
            return;
        }

        MainThreadHandler.getHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // The activity may be finishing or gone when the delayed task runs, so it returns
                // early rather than build a dialog on it.
                if (!ActivityUtils.isActivityValid(FriendAndGroupRequestActivity.this)) {
                    return;
                }

                DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(FriendAndGroupRequestActivity.this);
                builder.setMessage(StringRes.dt_friend_recommend_confirm_title);
                builder.setNegativeButton(getString(StringRes.cancel), null);
                builder.setPositiveButton(getString(StringRes.sure), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Made final so that the asynchronous grant callback below can still
                        // record it with the store.
                        final String statisticId = StatisticHelper.getInstance().genStatisticId("phone_contact_upload", "f_l_open_r_check");
                        // On the business-permission path the switches are set only after a grant,
                        // which then confirms with showMatchOnHintDialog. A denial asks again, and
                        // never-ask opens the settings.
                        if (ContactFeatureFlags.isBizPermissionRequestEnabled()) {
                            BizPermissionHelper.requestPermissions(FriendAndGroupRequestActivity.this, BizPermissionHelper.PermissionScene.FRIEND_REC, new String[]{Manifest.permission.READ_CONTACTS}, new PermissionCallback() {

                                @Override
                                public void grant() {
                                    ContactMatchStore.getInstance().setEnabled(true, statisticId);
                                    ContactMatchSwitch.setEnabled(true);
                                    showMatchOnHintDialog();
                                    LogUtils.info("match_contact", "set switch true in friendrequestactivity");
                                }

                                @Override
                                public void onDenied() {
                                    onContactsPermissionDenied();
                                }

                                @Override
                                public void onNeverAsk() {
                                    onContactsPermissionNeverAskAgain();
                                }
                            });
                        } else {
                            // On the legacy path the match switch and store are turned on before
                            // permission is asked. requestWithCheck then starts the request, and
                            // its result comes back through onRequestPermissionsResult.
                            ContactMatchStore.getInstance().setEnabled(true, statisticId);
                            ContactMatchSwitch.setEnabled(true);
                            LogUtils.info("match_contact", "set switch true in friendrequestactivity");
                            ContactPermissionDispatcher.requestWithCheck(FriendAndGroupRequestActivity.this);
                        }
                    }
                });
                // Not cancelable, so the user has to choose cancel or confirm.
                builder.setCancelable(false);
                builder.show();
            }
        }, 500);
    }

    /**
     * 申请通讯录权限，授权后开启通讯录推荐。
     */
    public final void requestContactPermission(final boolean isEmpty) {
        // The statistic id uses a second key different from the ones used by the confirm dialog
        // and the notice-bar tap paths.
        final String statisticId = StatisticHelper.getInstance().genStatisticId("phone_contact_upload", "f_l_open_r_auth");

        if (ContactFeatureFlags.isBizPermissionRequestEnabled()) {
            BizPermissionHelper.requestPermissions(FriendAndGroupRequestActivity.this, BizPermissionHelper.PermissionScene.FRIEND_REC, new String[]{Manifest.permission.READ_CONTACTS}, createPermissionCallback(isEmpty, statisticId));
        } else {
            // The fallback requests through PermissionRequester with request code 1. Both branches
            // share the same callback from createPermissionCallback.
            PermissionRequester.request(this, 1,
                new String[] { Manifest.permission.READ_CONTACTS},
                createPermissionCallback(isEmpty, statisticId));
        }
    }

    /**
     * On grant it logs the click, turns matching on, then branches. For a contact source it swaps
     * in the new-request tips and, when isEmpty, rebuilds the empty view. Otherwise it drops the
     * notice bar, adds the local-users entrance and reloads local contacts and the first page. A
     * denial only logs the click.
     */
    public PermissionCallback createPermissionCallback(final boolean isEmpty, final String statisticId) {
        return new PermissionCallback() {
            @Override
            public void grant() {
                DoraemonUT.uploadClickPropsWithSpmD(null, "ok", null, "ok");
                // 用户同意开启通讯录推荐开关
                ContactMatchSwitch.setEnabled(true);
                ContactMatchStore.getInstance().setEnabled(true, statisticId);
                if (isFromContactSource()) {
                    addNewRequestTips();
                    // isEmpty is true for the callbacks that showPermissionEmpty creates. After a
                    // grant the empty view is rebuilt with the permission-granted text and the
                    // add-friend button.
                    if (isEmpty) {
                        showPermissionEmpty();
                    }
                } else {
                    removeTipsHeader();
                    addLocalUsersEntrance();
                    if (localContactDataManager != null) {
                        localContactDataManager
                            .load(
                                SpmTracker.wrapCallback(syncCallback, Callback.class, FriendAndGroupRequestActivity.this));
                    }
                    // Assumes initViews has already created requestDataManager. There is no null
                    // check here.
                    requestDataManager.loadFirstPage();
                }
            }

            @Override
            public void onDenied() {
                DoraemonUT.uploadClickPropsWithSpmD(null, "notAllow", null, "notAllow");
            }
        };
    }

    /**
     * Reads the toolbar foreground color from the theme so the icon matches the toolbar. The
     * TypedArray has to be recycled once read. The glyph follows newStyleEnabled, and the icon is
     * sized to a 24dp square.
     */
    public IconDrawable createAddFriendIcon() {
        TypedArray typedArray = getTheme().obtainStyledAttributes(
            new int[] { AttrRes.ui_common_base_ui_attr_toolbarForegroundColor});
        ColorStateList colorStateList = typedArray.getColorStateList(0);
        typedArray.recycle();
        IconDrawable icon =
            new IconDrawable(getString(newStyleEnabled ? StringRes.ding_icons_AddContact_L_outlined
                : StringRes.icon_addpeople), colorStateList);
        icon.setWidth(ResourceUtils.getDimensionPixelSize(DimenRes.dp24));
        icon.setHeight(ResourceUtils.getDimensionPixelSize(DimenRes.dp24));
        return icon;
    }

    /**
     * The receiver object is created once, and each call registers it for the two actions.
     * setupViews calls this after the list and its headers exist.
     */
    public final void registerGuideReceiver() {
        if (this.guideReceiver == null) {
            guideReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Broadcasts can arrive while the activity is finishing, so they are dropped
                    // then.
                    if (!ActivityUtils.isActivityValid(FriendAndGroupRequestActivity.this)) {
                        return;
                    }
                    if (intent == null) {
                        return;
                    }
                    if ("action_guide_open_phone_contact_recommend_finish".equals(intent.getAction())) {
                        String seed =
                            intent
                                .getStringExtra("intent_key_guide_open_phone_contact_recommend_seed");
                        // A missing or empty seed, or one from another guide run, is ignored.
                        // Example: seed null makes TextUtils.isEmpty true, so nothing happens. A
                        // match runs the same header swap and reload as a permission grant.
                        if (!TextUtils.isEmpty(seed) && seed.equals(recommendSeed)) {
                            if (isFromContactSource()) {
                                addNewRequestTips();
                            } else {
                                removeTipsHeader();
                                addLocalUsersEntrance();
                                if (localContactDataManager != null) {
                                    localContactDataManager
                                        .load(SpmTracker.wrapCallback(syncCallback, Callback.class,
                                            FriendAndGroupRequestActivity.this));
                                }
                                requestDataManager.loadFirstPage();
                            }
                        }
                    }
                    // Checked separately rather than with else, though only one action matches a
                    // given intent.
                    if ("action_refresh_friend_request_list".equals(intent.getAction())) {
                        // With the silent-refresh flag the manager refreshes with false. Otherwise
                        // the list reloads from the first page.
                        if (ContactFeatureFlags.isSilentRefreshEnabled()) {
                            requestDataManager.refresh(false);
                        } else {
                            requestDataManager.loadFirstPage();
                        }
                    }
                }
            };
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_guide_open_phone_contact_recommend_finish");
        intentFilter.addAction("action_refresh_friend_request_list");
        LocalBroadcastManager.getInstance(FriendAndGroupRequestActivity.this).registerReceiver(guideReceiver,
            intentFilter);
    }

    /**
     * The new empty view gets the new-friends text and is shown at once. The legacy view only gets
     * its image and text here, and the show methods switch its visibility later.
     */
    public final void initEmptyView() {
        if (this.newEmptyMode) {
            emptyView = (DtEmptyView)findViewById(IdRes.dt_empty_view);
            emptyView.setDetailText(getString(StringRes.dt_contact_empty_result_newfriends_title));
            ViewUtils.show(emptyView);
        } else {
            listEmptyView = (RimetListEmptyView)findViewById(IdRes.list_empty_view);
            listEmptyView.setEmptyImageResource(DrawableRes.new_friend_empty_icon);
            listEmptyView.setEmptyTextContent(StringRes.dt_contact_empty_result_newfriends_title);
        }
    }

    /**
     * Builds the list and starts both loads. Because the managers and adapter take pageSource,
     * skipRecommend and subDomain, readUserSubDomain and readPageSource must run first.
     */
    public final void initViews() {
        progressView = findViewById(IdRes.ll_progress);
        listView = (ListView)findViewById(IdRes.list_view);
        footerView = LayoutInflater.from(this).inflate(LayoutRes.footer_loading_view, null);
        // The footer is added hidden. Only showLoadingFooter makes it visible.
        listView.addFooterView(footerView);
        ViewUtils.setVisibility(footerView, View.GONE);
        footerView.setVisibility(View.GONE);
        if (newStyleEnabled) {
            listView.setBackground(null);
        }

        // Local contacts start loading at once. Their callback redraws the adapter, which is
        // created a few lines below.
        localContactDataManager = new LocalContactDataManager();
        localContactDataManager.load(SpmTracker.wrapCallback(syncCallback, Callback.class, this));

        // The manager gets this activity together with the page source, skip flag and sub domain
        // read earlier in setupViews.
        requestDataManager = new FriendRequestDataManager(this, pageSource, skipRecommend, subDomain);
        adapter =
            new NewRequestAdapter(FriendAndGroupRequestActivity.this, requestDataManager, localContactDataManager,
                pageSource, subDomain);
        listView.setAdapter(adapter);
        // The search header is the first header added, so it sits above any tips or entrance rows
        // that are added later.
        if (showSearchButton) {
            View headerRoot =
                LayoutInflater.from(FriendAndGroupRequestActivity.this).inflate(LayoutRes.layout_dt_search_button, null);
            if (newStyleEnabled) {
                headerRoot.setBackground(null);
            }
            DtSearchButton searchBtn = (DtSearchButton)headerRoot.findViewById(IdRes.view_search);
            // In the personal edition with email search turned off, the button hint leaves out
            // email.
            if (PersonalInterface.getInstance().isPersonalEdition() && PersonalInterface.getInstance().isEmailSearchDisabled()) {
                searchBtn.setText(StringRes.dt_search_for_phone_or_ding_number_without_email);
            }
            // A tap anywhere on the header opens the mobile-contacts search page through the
            // SPM-tracked navigator.
            headerRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String targetUrl = "https://qr.messenger.example/search_mobile_contacts.html";
                    SpmTracker.navigatorFor(FriendAndGroupRequestActivity.this).to(targetUrl);
                }
            });
            listView.addHeaderView(headerRoot);
        }
        // The adapter receives the manager's friend and group lists before the first page is
        // requested.
        adapter.setFriendRequestList(requestDataManager.getFriendRequestList());
        adapter.setGroupRequestList(requestDataManager.getGroupRequestList());
        requestDataManager.loadFirstPage();

        // Remembers the latest onScroll values. When scrolling stops with the last row visible and
        // the list not at the top, it loads the next page. Example: first 10, visible 5, total 15
        // gives 15 == 15 with first non-zero, so loadNextPage runs. A short list that fits on
        // screen has first 0 and never pages. The counts come from the list, so header and footer
        // rows are included.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            private int firstVisibleItem;

            private int visibleItemCount;

            private int totalItemCount;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount
                        && firstVisibleItem != 0) {// 第一条刷新的时候第一个item的first是0
                        if (requestDataManager != null) {
                            requestDataManager.loadNextPage();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisible, int visibleCount, int totalCount) {
                firstVisibleItem = firstVisible;
                visibleItemCount = visibleCount;
                totalItemCount = totalCount;
            }
        });
    }

    /**
     * Adds a header that opens local contacts. It does nothing when the phone-contact entry is
     * switched off in NewFriendConfig or when the entrance already exists.
     */
    public final void addLocalUsersEntrance() {
        if (!NewFriendConfig.getInstance().isEntryEnabled(NewFriendConfig.EntryType.PHONE_CONTACT)) {
            return;
        }

        if (this.localUsersEntranceView != null) {
            return;
        }

        localUsersEntranceView =
            LayoutInflater.from(this).inflate(LayoutRes.activity_friend_request_local_dingtalk_users_entrance, null);
        // In the new style the entrance's divider is made invisible but still takes up its space.
        if (newStyleEnabled && localUsersEntranceView != null) {
            ViewUtils.setVisibility(localUsersEntranceView.findViewById(IdRes.view_divider), View.INVISIBLE);
        }
        this.listView.addHeaderView(localUsersEntranceView);
        localUsersEntranceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Local contacts open from the contact-fragment source, with the add tip and user
                // collation turned off and the data limited to active app users.
                Bundle extras = new Bundle();
                extras.putInt("intent_key_jump_to_local_contact_source_key",
                    UserConsts.LocalContactJumpSource.CONTACT_FRAGMENT.getValue());
                extras.putBoolean("intent_key_local_add_tip_enabled", false);
                extras.putBoolean("intent_key_ding_user_collation_enabled", false);
                extras.putSerializable("intent_key_local_contact_data_filter",
                    new LocalContactDataManager.LocalContactDataDingTalkActiveUserFilter());

                // The factory travels in a Bundle as a Serializable. It is a static nested class,
                // so it holds no activity reference and receives the activity in createViewHolder.
                extras.putSerializable("intent_key_view_holder_factory_interface",
                    new ViewHolderFactoryFromThisActivity());
                ContactInterface.getInstance().openLocalContacts(FriendAndGroupRequestActivity.this, extras);
            }
        });
    }

    /**
     * Adds the recommendation notice bar as a header. This is gated by the contact-recommend entry
     * in NewFriendConfig. The new style uses its own layout and no foreground, and the legacy
     * style shows an add-person icon on the left.
     */
    public void addContactRecommendTip() {
        if (!NewFriendConfig.getInstance().isEntryEnabled(NewFriendConfig.EntryType.CONTACT_RECOMMEND)) {
            return;
        }

        DtNoticeBar barTips = new DtNoticeBar(this) {
            @Override
            public int getLayoutId() {
                return newStyleEnabled ? LayoutRes.layout_new_contact_recommend_tips : super.getLayoutId();
            }
        };
        if (newStyleEnabled) {
            barTips.setForeground(null);
        } else {
            barTips.setStyle(new NoticeBarStyle() {
                @Override
                public int getLeftIconRes() {
                    return StringRes.icon_addperson;
                }
            });
        }
        barTips.setText(getString(StringRes.dt_contact_mobileContact_suggest_v2));
        barTips.setCloseButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoraemonUT.uploadClickPropsWithSpmD(v, "closeFriendRecommendation", null,
                    "closeFriendRecommendation");
                ActivityUtils.showConfirmDialog(FriendAndGroupRequestActivity.this,
                    getString(StringRes.dt_contact_friendRequest_notifyMessage), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The flag is saved before the bar is removed. showRecommendIfNeeded
                            // reads it, so the bar stays away on later visits.
                            GrayFlagStore.putBoolean("pref_new_friends_header_tip_closed", true);
                            removeTipsHeader();
                            dialog.dismiss();
                        }
                    });
            }
        });
        barTips.setBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoraemonUT.uploadClickPropsWithSpmD(v, "enableFriendRecommendation", null,
                    "enableFriendRecommendation");
                boolean hasPermission;
                // Which permission check runs is chosen by a feature flag. Both check
                // READ_CONTACTS.
                if (ContactFeatureFlags.isBizPermissionCheckEnabled()) {
                    hasPermission =
                        BizPermissionHelper.hasPermissions(FriendAndGroupRequestActivity.this,
                            BizPermissionHelper.PermissionScene.FRIEND_REC, new String[]{Manifest.permission.READ_CONTACTS});
                } else {
                    hasPermission = PermissionCheckUtils.hasPermission(FriendAndGroupRequestActivity.this);
                }
                // With permission already granted, matching is turned on directly. The same branch
                // on isFromContactSource as in the grant callback follows, with its own statistic
                // key.
                if (hasPermission) {
                    // 打开通讯录匹配开关;
                    ContactMatchSwitch.setEnabled(true);
                    String statisticId =
                        StatisticHelper.getInstance().genStatisticId("phone_contact_upload", "f_l_open_r");
                    ContactMatchStore.getInstance().setEnabled(true, statisticId);
                    if (isFromContactSource()) {
                        addNewRequestTips();
                    } else {
                        removeTipsHeader();
                        addLocalUsersEntrance();
                        if (localContactDataManager != null) {
                            localContactDataManager.load(SpmTracker.wrapCallback(syncCallback, Callback.class,
                                FriendAndGroupRequestActivity.this));
                        }
                        requestDataManager.loadFirstPage();
                    }
                } else {
                    // isEmpty is false because the bar sits above a list, so a grant does not
                    // rebuild the empty view.
                    requestContactPermission(false);
                }
            }
        });
        // Stored so that addNewRequestTips or removeTipsHeader can take the bar out later.
        tipsHeaderView = barTips;
        listView.addHeaderView(tipsHeaderView);
    }

    /**
     * Replaces the current tips header, if any, with the new-request tips. The no-unread view
     * inside is made visible, and tapping it opens the friend-recommendation page through the app
     * navigator.
     */
    public final void addNewRequestTips() {
        if (tipsHeaderView != null) {
            listView.removeHeaderView(tipsHeaderView);
        }
        tipsHeaderView = LayoutInflater.from(this).inflate(LayoutRes.activity_new_request_tips, null);
        View unReadView = tipsHeaderView.findViewById(IdRes.new_friend_no_unread);
        ViewUtils.setVisibility(unReadView, View.VISIBLE);
        unReadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Navigator)Doraemon.getArtifact("NAVIGATOR")).from(FriendAndGroupRequestActivity.this).to(
                    "https://qr.messenger.example/page/friend_recommend.html");
            }
        });
        listView.addHeaderView(tipsHeaderView);
    }

    /**
     * Removes the stored tips header only when the list has headers. The reference is kept after
     * removal.
     */
    public final void removeTipsHeader() {
        if (listView.getHeaderViewsCount() > 0) {
            if (tipsHeaderView != null) {
                listView.removeHeaderView(tipsHeaderView);
            }
        }
    }

    /**
     * Rules are applied in order, and later ones win. First the intent extra, then "IM" for an
     * empty source under the default-IM flag, then "IM" whenever the navigator origin is the
     * message list. Example: extra null with origin "maipage_msg_list" gives "IM", which sets the
     * new-friends title and makes isFromContactSource false.
     */
    public final void readPageSource() {
        pageSource = getIntent().getStringExtra("intent_key_page_source");

        if (ContactFeatureFlags.isDefaultImSourceEnabled()) {
            if (TextUtils.isEmpty(pageSource)) {
                pageSource = "IM";
            }
        }

        Serializable navigatorFrom = getIntent().getSerializableExtra("im_navigator_from");
        // Any non-String extra, including null, becomes "" and so never matches.
        String navigatorFromString = navigatorFrom instanceof String ? (String)navigatorFrom : "";
        if ("maipage_msg_list".equals(navigatorFromString)) {
            pageSource = "IM";
        }
        if (TextUtils.equals(pageSource, "CONTACT_MATCH_GUIDE")) {
            contactMatchGuide = true;
        }

        if (TextUtils.equals(pageSource, "IM")
            || TextUtils.equals(pageSource, "search")) {
            setTitle(StringRes.dt_funcational_new_friends);
        } else {
            setTitle(StringRes.friend_request);
        }
    }

    /**
     * Takes the sub domain type from the intent. When that type does not map to a sub domain, it
     * falls back to the one resolved from this activity.
     */
    public final void readUserSubDomain() {
        String subDomainType = getIntent().getStringExtra("userSubDomain");
        subDomain = UserSubDomain.fromType(subDomainType);
        if (subDomain == null) {
            subDomain = SubDomainResolver.fromActivity(this);
        }
    }

    /**
     * Chooses the header rows. With matching off, the notice bar is added. With it on, a contact
     * source gets the new-request tips, and other sources get the entrance unless the search
     * button will add it below. The early returns also skip the entrance even when the search
     * button is shown.
     */
    public final void showRecommendIfNeeded() {
        if (skipRecommend || contactMatchGuide) {
            return;
        }

        if (GrayFlagStore.getBoolean("pref_new_friends_header_tip_closed", false)) {
            return;
        }

        boolean contactMatchOn = ContactMatchSwitch.isEnabled();
        // The remote switch defaults to true when it is not configured.
        boolean enabled = ConfigCenter.holder.getBoolean("user_is_recommend_friend_enabled", true);
        if (!enabled) {
            return;
        }

        if (!contactMatchOn) {
            addContactRecommendTip();
        } else {
            if (isFromContactSource()) {
                addNewRequestTips();
            } else {
                if (!showSearchButton) {
                    addLocalUsersEntrance();
                }
            }
        }
        // Any duplicate add is ignored by the guard in addLocalUsersEntrance.
        if (showSearchButton) {
            addLocalUsersEntrance();
        }
    }

    /**
     * The intent is read before views are built, and views are built before headers are added or
     * broadcasts can reach them.
     */
    public final void setupViews() {
        readUserSubDomain();
        readPageSource();
        initEmptyView();
        initViews();

        showRecommendConfirmDialog();
        showRecommendIfNeeded();
        registerGuideReceiver();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view must be set before setupViews, which looks up its views by id.
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_friend_request);
        if (showSearchButton) {
            hideToolbarDivide();
        }
        // In the new style the toolbar background and the status bar take the same theme color.
        if (newStyleEnabled) {
            int themeColor = ResourceUtils.getColor(this, ColorRes.ui_common_fg_color);
            ViewUtils.setBackground(findViewById(getToolbarId()), new ColorDrawable(themeColor));
            setImmersiveStatusBarBackgroundColor(themeColor);
        }
        setupViews();

        // Runs after setupViews, because readUserSubDomain sets subDomain there.
        if (subDomain == UserSubDomain.PERSONAL) {
            PersonalRecommendLogger.getInstance().reportShown();
        } else {
            OrgRecommendLogger.getInstance().reportShown();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The add-friend item appears only alongside the search button and is always shown as an
        // action.
        if (showSearchButton) {
            IconDrawable addFriendIcon = createAddFriendIcon();
            menu.add(0, addFriendMenuId, 1, StringRes.add_friend).setIcon(addFriendIcon)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Opens add-friend with add-contact mode off, and still passes the item to super.
        if (itemId == addFriendMenuId) {
            Bundle extras = new Bundle();
            extras.putBoolean("intent_key_is_add_contact_mode", false);
            ContactInterface.getInstance().openAddFriend(this, extras);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Releases the data manager and unregisters the receiver before the base activity is
        // destroyed.
        if (requestDataManager != null) {
            requestDataManager.destroy();
        }
        if (guideReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(guideReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to ContactPermissionDispatcher, which handles the request that
        // requestWithCheck started.
        ContactPermissionDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called after a grant from the confirm dialog. It is posted 500 ms later and checks that the
     * activity is still valid. Its single button dismisses it.
     */
    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    public void showMatchOnHintDialog() {
        // 提示通讯录匹配已开启
        MainThreadHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ActivityUtils.isActivityValid(FriendAndGroupRequestActivity.this)) {
                    return;
                }

                final DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(FriendAndGroupRequestActivity.this);
                builder.setTitle(StringRes.dt_contact_match_on_hint_dialog_title);
                builder.setMessage(StringRes.dt_contact_match_on_hint_dialog_content);
                builder.setPositiveButton(StringRes.dt_contact_match_on_hint_dialog_button, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.dismiss();
                    }
                });
                builder.show();
            }
        }, 500);
    }

    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    public void onContactsPermissionDenied() {
        PermissionRequester.requestAgain(FriendAndGroupRequestActivity.this, new String[]{Manifest.permission.READ_CONTACTS});
    }

    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    public void onContactsPermissionNeverAskAgain() {
        OrgEmployeeUtils.openPermissionSettings(FriendAndGroupRequestActivity.this);
    }

    /**
     * Without permission, the empty view is passed to ContactPermissionHelper with request code
     * 101 and an isEmpty callback. With permission, it shows the permission text and an add-friend
     * button. Either way the progress view is hidden and the list and empty view are shown.
     */
    public void showPermissionEmpty() {
        boolean hasContactPermission = BizPermissionHelper.hasPermissions(this, BizPermissionHelper.PermissionScene.FRIEND_REC, new String[]{Manifest.permission.READ_CONTACTS});
        if (!hasContactPermission) {
            final String statisticId = StatisticHelper.getInstance().genStatisticId("phone_contact_upload", "f_l_open_r_auth");
            if (newEmptyMode) {
                ContactPermissionHelper.getInstance().requestForEmptyView(this, emptyView, 101, createPermissionCallback(true, statisticId));
            } else {
                ContactPermissionHelper.getInstance().requestForListEmptyView(this, listEmptyView,
                    101, createPermissionCallback(true, statisticId));
            }
        } else {
            if (newEmptyMode) {
                emptyView.setDetailText(getString(StringRes.dt_contact_get_contact_permission_empty_tips));
                emptyView.setButton(getString(StringRes.home_menu_add_friend), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Bundle extras = new Bundle();
                        extras.putBoolean("intent_key_is_add_contact_mode", false);
                        ContactInterface.getInstance().openAddFriend(FriendAndGroupRequestActivity.this, extras);
                    }
                });
            } else {
                listEmptyView.setEmptyImage(getResources().getDrawable(DrawableRes.ding_avatar_empty));
                listEmptyView.setEmptyIconFontResource(0);
                listEmptyView.setEmptyTextContent(StringRes.dt_contact_get_contact_permission_empty_tips);
                listEmptyView.setBtnMarginTop(16);
                listEmptyView.setEmptyActionText(StringRes.home_menu_add_friend);
                listEmptyView.setEmptyActionBackgroundResource(DrawableRes.ui_common_level1_button_bg);
                listEmptyView.setEmptyActionListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Bundle extras = new Bundle();
                        extras.putBoolean("intent_key_is_add_contact_mode", false);
                        ContactInterface.getInstance().openAddFriend(FriendAndGroupRequestActivity.this, extras);
                    }
                });
            }
        }
        progressView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        if (newEmptyMode) {
            ViewUtils.setVisibility(emptyView, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(listEmptyView, View.VISIBLE);
        }
    }

    /**
     * Reuses the progress container as a retry prompt. The spinner is hidden, the error text is
     * shown, and a tap reloads the first page.
     */
    public void showLoadError() {
        progressView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        if (newEmptyMode) {
            ViewUtils.setVisibility(emptyView, View.GONE);
        } else {
            ViewUtils.setVisibility(listEmptyView, View.GONE);
        }
        progressView.findViewById(IdRes.progress_bar).setVisibility(View.GONE);

        progressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (requestDataManager != null) {
                    requestDataManager.loadFirstPage();
                }
            }
        });

        TextView emptyView = (TextView)progressView.findViewById(IdRes.tv_empty);
        emptyView.setText(StringRes.load_error_retry);
    }

    /**
     * Keeps the list on screen and shows the footer while a further page loads.
     */
    public void showLoadingFooter() {
        progressView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        if (newEmptyMode) {
            ViewUtils.setVisibility(this.emptyView, View.GONE);
        } else {
            ViewUtils.setVisibility(this.listEmptyView, View.GONE);
        }
        footerView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the retry click listener left by showLoadError, so taps during loading do not start
     * another load.
     */
    public void showLoading() {
        progressView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        if (newEmptyMode) {
            ViewUtils.setVisibility(this.emptyView, View.GONE);
        } else {
            ViewUtils.setVisibility(this.listEmptyView, View.GONE);
        }
        progressView.findViewById(IdRes.progress_bar).setVisibility(View.VISIBLE);
        progressView.setOnClickListener(null);
        TextView emptyView = (TextView)progressView.findViewById(IdRes.tv_empty);
        emptyView.setText(StringRes.loading);

    }

    /**
     * Shows the list and hides the empty view, the progress view and the footer.
     */
    public void showList() {
        progressView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        if (newEmptyMode) {
            ViewUtils.setVisibility(this.emptyView, View.GONE);
        } else {
            ViewUtils.setVisibility(listEmptyView, View.GONE);
        }
        footerView.setVisibility(View.GONE);
    }

    /**
     * Copies the manager's current data list into the adapter, then redraws. Nothing happens
     * before initViews has created the adapter.
     */
    public void notifyDataSetChanged() {
        if (adapter != null) {
            if (requestDataManager != null) {
                adapter.setDataList(requestDataManager.getDataList());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getPageName() {
        return "Me_NewFriend";
    }

    @Override
    public String getPageSpmCnt() {
        return "a2o5v.12703578";
    }

    /**
     * Builds a FriendViewHolder for every view type and ignores the view type and parent. The
     * private constructor limits creation to this activity, which passes the factory on to local
     * contacts.
     */
    public static class ViewHolderFactoryFromThisActivity implements BaseViewHolderFactoryInterface {

        private ViewHolderFactoryFromThisActivity() {}

        @Override
        public BaseContactViewHolder createViewHolder(int viewType, Activity activity, ViewHolderContext viewParent) {
            return new FriendViewHolder(activity);
        }
    }

    /**
     * Local-contact row used by this screen's entrance. It has its own layout, an app icon before
     * the name, a greeting icon before the remark, a prefixed subtitle and a tap that opens a
     * chat.
     */
    public static class FriendViewHolder extends LocalContactViewHolder {

        public FriendViewHolder(Activity activity) {
            super(activity);
        }

        @Override
        public int getLayoutId() {
            return LayoutRes.item_local_contact_from_friend_and_group_request;
        }

        @Override
        public void initViews(View convertView) {
            super.initViews(convertView);
            if (nameView != null) {
                // A 14dp app glyph in the blue theme color, 2dp from the text. It is sized through
                // setWidth and setHeight and attached with the intrinsic-bounds variant.
                IconDrawable leftDb =
                    new IconDrawable(activity.getString(StringRes.icon_dingtalk_addres),
                        activity.getResources().getColor(ColorRes.ui_common_blue1_color));
                int size = ActivityUtils.dp2px(activity, 14.0F);
                leftDb.setWidth(size);
                leftDb.setHeight(size);
                nameView.setCompoundDrawablesWithIntrinsicBounds(leftDb, null, null, null);
                int valGap = ActivityUtils.dp2px(activity, 2.0F);
                nameView.setCompoundDrawablePadding(valGap);
            }

            if (remarkView != null) {
                Drawable db = activity.getResources().getDrawable(DrawableRes.emotion_hi);
                // setCompoundDrawables uses the drawable's own bounds, so without setBounds the
                // 14dp icon would not be drawn.
                db.setBounds(0, 0, ActivityUtils.dp2px(activity, 14.0F), ActivityUtils.dp2px(activity, 14.0F));
                remarkView.setCompoundDrawables(db, null, null, null);
            }
        }

        @Override
        public void bindSubtitle(TextView subtitleView, String subtitle) {
            // The subtitle is the app name and a colon before the given text. Example: subtitle
            // "abc" becomes "<app name>:abc".
            subtitleView.setText(StringUtils.concat(
                AppContextHolder.get().getContext().getString(StringRes.dt_dingding_appname), ":", subtitle));
        }

        /**
         * A tap opens the one-to-one conversation with this profile. A null
         * profile does nothing.
         */
        @Override
        public void bindClickListener(final TextView textView, final UserProfileObject profile) {
            // With the lookup flag, the conversation is fetched asynchronously by the profile uid
            // and sub domain id. Failures are logged, and a null result is ignored. Otherwise the
            // one-to-one conversation id is derived locally from the current uid and the profile
            // uid.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (profile != null) {
                        if (ContactFeatureFlags.isConversationLookupEnabled()) {
                            IMInterface.getInstance().findConversation(new ApiEventListener<Conversation>() {
                                @Override
                                public void onException(String code, String reason) {
                                    LogUtils.error(StringUtils
                                        .concat("LocalContactViewHolderFromThisActivity textView onClick ", code, ",", reason));
                                }

                                @Override
                                public void onDataReceived(Conversation data) {
                                    if (data == null) {
                                        return;
                                    }
                                    new ConversationNavigator().navToConversationById(activity, data.conversationId(),
                                        null, null);
                                }

                                @Override
                                public void onProgress(Object data, int progress) {

                                }
                            }, profile.uid, SubDomainResolver.toId(SubDomainResolver.fromActivity(activity)));
                        } else {
                            new ConversationNavigator().navToConversationById(activity,
                                UserUtils.getSingleConversationId(
                                    CurrentUserHolder.getInstance().getCurrentUid(), profile.uid), null, null);
                        }
                    }
                }
            });
        }
    }
}
