/*
 * Shows the user's friend list as a letter-indexed ListView, with a header of entry rows and an
 * empty or search-miss page. The header rows are new friends, recommendations, groups, phone
 * contacts and create or join team. The lifecycle sets things up in order: onCreate builds the
 * FriendPresenter and reads the arguments, onCreateView binds the views and registers the
 * first-load receiver, and onActivityCreated builds the adapter, the header and two more local
 * broadcast receivers. onDestroy unregisters all three receivers. Loads run through loadFriends,
 * which is triggered by resume, unhiding, keyword changes and request-status broadcasts; the
 * presenter answers through the IPresenterListener callbacks, mainly onSuccess, which fills the
 * adapter or shows the empty page.
 */
package com.alibaba.android.user.contact.organization.friendcontact;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.personalbase.PersonalInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserConsts;
import com.alibaba.android.dingtalk.userbase.UserSubDomain;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkbase.widgets.RoundedImageView;
import com.alibaba.android.dingtalkbase.widgets.views.RimetListEmptyView;
import com.alibaba.android.dingtalkbase.widgets.views.ads.AdsView;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkui.widget.DtEmptyView;
import com.alibaba.android.user.contact.organization.base.BaseLetterFragment;
import com.alibaba.android.user.contact.organization.base.IPresenterListener;
import com.alibaba.android.user.contact.utils.OrgEmployeeUtils;
import com.alibaba.android.user.statistic.StatisticManager;
import com.alibaba.dingtalk.apm.IAPMProcedure;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;

import java.util.List;

import unnamed.ActivityUtils;
import unnamed.AdsConfig;
import unnamed.FeatureSwitches;
import unnamed.FriendAdapter;
import unnamed.FriendDataUtils;
import unnamed.FriendPresenter;
import unnamed.IconDrawableFactory;
import unnamed.IconSizes;
import unnamed.NewFriendManager;
import unnamed.PageRouter;
import unnamed.PersonalNewFriendManager;
import unnamed.ResColor;
import unnamed.ResDrawable;
import unnamed.ResId;
import unnamed.ResLayout;
import unnamed.ResString;
import unnamed.ResourceUtils;
import unnamed.ViewUtils;

/**
 * Rows are UserProfileObject models; getLetter supplies each model's index letter through
 * FriendDataUtils.
 */
public class FriendFragment extends BaseLetterFragment<UserProfileObject> implements IPresenterListener {
    /**
     * Created in onCreate before any view exists; its model list is the one source that
     * onActivityCreated and onSuccess hand to friendAdapter, and it reports back with this
     * fragment as its listener.
     */
    public FriendPresenter friendPresenter;
    public FriendAdapter friendAdapter;
    public ListView letterListView;
    public RimetListEmptyView listEmptyView;
    public DtEmptyView dtEmptyView;
    public View progressView;
    public TextView tv;

    /**
     * 2 is the default and the only value for which the header block is added to the list and the
     * empty view is pushed down below it; other values come from the choose_mode argument.
     */
    public int chooseMode = 2;
    /**
     * Current search filter; an empty string from the arguments becomes null in both onCreate and
     * onActivityCreated, so a null or empty keyword means no search, and onSuccess then hides the
     * empty-text label instead of showing a search-miss message.
     */
    public String keyword;
    /**
     * Generated once in onCreate; sub-stage 1 is closed by the first-load broadcast, and sub-stage
     * 2 opens and closes inside onSuccess, which also commits success.
     */
    public String statisticId;
    public BroadcastReceiver firstLoadReceiver;
    public BroadcastReceiver redDotReceiver;
    public BroadcastReceiver requestStatusReceiver;
    public AdsView adsView;
    public UserSubDomain subDomain;

    /**
     * Holds the currently posted 10-second fallback so that a later loadFriends call or onDestroy
     * can remove it from handler.
     */
    public Runnable loadTimeoutRunnable;

    @Override
    public void setKeyword(String value) {
        // A keyword that arrives while the fragment is detached or hidden is dropped, not stored,
        // so it has no effect on the next load.
        if (isAdded() && isVisible()) {
            keyword = value;
            loadFriends();
        }
    }

    /**
     * Shortened copy of keyword, used only for the search-miss text in onSuccess.
     */
    public String displayKeyword;


    public final Drawable createIconDrawable(View view, int iconRes, IconDrawableFactory.IconColor color) {
        // The glyph is drawn at ICON_SIZE inside a container of CONTAINER_SIZE, so every header
        // icon built by setHeaderIcons shares the same two sizes.
        IconDrawableFactory.Builder iconBuilder = new IconDrawableFactory.Builder(iconRes, color);
        iconBuilder.setSize(IconSizes.ICON_SIZE);
        return IconDrawableFactory.create(view.getContext(), iconBuilder, IconSizes.CONTAINER_SIZE);
    }

    // 返回新人邀请对应的ads参数
    public final AdsConfig getAdsParams() {
        // The personal sub-domain and all other sub-domains read the invitation banner from
        // different singletons; hasAdsConfig makes the same split, so the two methods must change
        // together.
        return subDomain == UserSubDomain.PERSONAL
                ? PersonalNewFriendManager.getInstance().getAdsConfig()
                : NewFriendManager.getInstance().getAdsConfig();
    }

    // 判断是否有新人邀请长条
    public final boolean hasAdsConfig() {
        return subDomain == UserSubDomain.PERSONAL
                ? PersonalNewFriendManager.getInstance().hasAdsConfig()
                : NewFriendManager.getInstance().hasAdsConfig();
    }

    public final void loadFriends() {
        // When the first load is not being waited on, a plain reload is enough; otherwise a load
        // is started and a fallback timer covers the case where the first-load broadcast never
        // arrives.
        if (!FriendDataUtils.waitFirstLoad) {
            friendPresenter.reload();
        } else {
            friendPresenter.startLoad(true);
            // 10 秒保底
            if (loadTimeoutRunnable != null) {
                handler.removeCallbacks(loadTimeoutRunnable);
            }
            loadTimeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    // A null model list after 10000 ms means no result arrived; an empty but
                    // non-null list counts as loaded and skips the forced reload.
                    if (friendPresenter.getModelList() == null) {
                        //如果10秒之后还是空，强制回调
                        friendPresenter.reload();
                    }
                }
            };
            // Each call in wait mode cancels the previous runnable, posts a new one and keeps it in
            // loadTimeoutRunnable. onDestroy removes the one held in that field.
            handler.postDelayed(loadTimeoutRunnable, 10000);
        }
    }

    /**
     * 动态设置icon
     */
    public final void setHeaderIcons(ViewGroup convertView) {
        // Looks up each icon view by id and assigns a generated drawable; this runs at the end of
        // onActivityCreated, after the group row was given ic_my_group_v2, so the generated group
        // icon replaces that drawable on the same view.
        ImageView flNewFriendIconImg = convertView.findViewById(ResId.fl_new_friend_icon);
        ImageView newFriendRecommend = convertView.findViewById(ResId.friend_recommend_icon);
        ImageView flMyGroupIconImg = convertView.findViewById(ResId.fl_my_group_icon);
        ImageView flPhoneImg = convertView.findViewById(ResId.fl_phone_contact_icon_img);
        ImageView createJoinIconImg = convertView.findViewById(ResId.create_join_icon);

        // 新的朋友
        flNewFriendIconImg.setImageDrawable(createIconDrawable(convertView, ResString.icon_addperson_fill, IconDrawableFactory.IconColor.forFriend()));
        // 好友推荐
        newFriendRecommend.setImageDrawable(createIconDrawable(convertView, ResString.ding_icons_IntelligentRecommendation_L_outlined, IconDrawableFactory.IconColor.forFriend()));
        // 我的群组
        flMyGroupIconImg.setImageDrawable(createIconDrawable(convertView, ResString.ding_icons_Group_L_filled, IconDrawableFactory.IconColor.forGroup()));
        // 手机联系人
        flPhoneImg.setImageDrawable(createIconDrawable(convertView, ResString.ding_icons_MobilePhoneContacts_filled, IconDrawableFactory.IconColor.forContact()));
        // 创建/加入团队
        createJoinIconImg.setImageDrawable(createIconDrawable(convertView, ResString.ding_icons_Team_L_outlined, IconDrawableFactory.IconColor.forContact()));
    }

    /**
     * 注册首次加载的广播，注入业务进行处理
     */
    public final void registerFirstLoadReceiver() {
        // On the first-load broadcast, an error code in the extras records a failed statistic with
        // the optional server code, and otherwise sub-stage 1 is ended; in every case, including a
        // null intent, the presenter then reloads.
        firstLoadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String statisticErrorCode = intent.getStringExtra("intent_key_statistic_error");
                    if (!TextUtils.isEmpty(statisticErrorCode)) {
                        // 或者具体的server error 统计
                        String serverStatisticErrorCode = intent.getStringExtra("intent_key_statistic_server_error");
                        StatisticManager.getInstance().commitFailed(statisticId, statisticErrorCode, serverStatisticErrorCode);
                    } else {
                        StatisticManager.getInstance().endSub(statisticId, "1");
                    }
                }
                friendPresenter.reload();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.workapp.friend_first_load");
        // Registered through LocalBroadcastManager, the same manager that onDestroy uses to
        // unregister it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(firstLoadReceiver, filter);
    }

    public final void startStatistics(String customKey, String customSubKey) {
        // Starts an offline duration timer, an offline sub-duration timer and an online totalTime
        // timer under the same key; the phone-contact click passes local_contact and
        // to_local_contact.
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        statistics.startOffLineDurationStatistics( customKey);
        statistics.startOffLineSubDurationStatistics( customKey , customSubKey);
        statistics.startDurationStatistics("DD", customKey, "totalTime");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter starts with whatever the presenter already holds, which may be null, and is
        // refilled in onSuccess.
        friendAdapter = new FriendAdapter(getActivity(), chooseMode);
        friendAdapter.setData(friendPresenter.getModelList());
        // The header layout is inflated without a parent; it is attached to the list only when
        // chooseMode is 2.
        ViewGroup convertView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(ResLayout.item_my_friends_header_v2, null);

        final View flNewFriend = convertView.findViewById(ResId.fl_new_friend);

        flNewFriend.setVisibility(View.VISIBLE);
        flNewFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click marks new friends as read in the singleton for this sub-domain and hides
                // the invitation banner before it opens the new-friend page.
                if (subDomain == UserSubDomain.PERSONAL) {
                    PersonalNewFriendManager.getInstance().markNewFriendRead();
                } else {
                    NewFriendManager.getInstance().markNewFriendRead();
                }
                ViewUtils.setVisibility(adsView, View.GONE);
                OrgEmployeeUtils.openNewFriendPage(getActivity(), "IM", subDomain);
            }
        });

        // 新人邀请长条
        adsView = convertView.findViewById(ResId.new_request_adsview);
        // The banner is filled here only when a config exists; later updates from the red-dot
        // receiver, onResume and onHiddenChanged call update without that check.
        if (hasAdsConfig() && adsView != null) {
            adsView.update(getAdsParams());
        }
        // 注册新朋友邀请广播
        IntentFilter newFriendFilter = new IntentFilter("action_user_new_friend_reddot_changed");
        // Refreshes the invitation banner whenever the new-friend red dot changes; the action
        // check repeats the single action in the filter.
        redDotReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (TextUtils.equals("action_user_new_friend_reddot_changed", intent.getAction())) {
                    // 有红点的时候需要显示
                    if (adsView != null) {
                        adsView.update(getAdsParams());
                    }
                }
            }
        };
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(redDotReceiver, newFriendFilter);

        // 注册联系人申请状态变更消息，需要刷新联系人列表
        IntentFilter intentFilter = new IntentFilter("action_friend_request_status_changed");
        // A changed friend-request status can add or remove friends, so the whole list reloads
        // through loadFriends, including its fallback timer.
        requestStatusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (TextUtils.equals("action_friend_request_status_changed", intent.getAction())) {
                    // 刷新联系人列表
                    loadFriends();
                }
            }
        };
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(requestStatusReceiver, intentFilter);

        // 我的好友推荐按钮
        int headerDataSize = 1/*新朋友*/;
        final View flFriendRequest = convertView.findViewById(ResId.rl_friend_request);
        // The recommendation row shows unless the feature switch hides it, and it counts only when
        // shown.
        if (!FeatureSwitches.isFriendRecommendHidden()) {
            flFriendRequest.setVisibility(View.VISIBLE);
            flFriendRequest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PageRouter.getTracker().uploadClickPropsWithSpmD("FriendRecommend");
                    PageRouter.with(view.getContext()).to("dingtalk://dingtalkclient/page/flutter?f_page=user_friends_recommend");
                }
            });
            headerDataSize++;
        } else {
            flFriendRequest.setVisibility(View.GONE);
        }

        boolean isOrgMemberMode = isOrgMemberMode();
        View flMyGroup = convertView.findViewById(ResId.fl_my_group);
        ImageView flMyGroupIconImg = (RoundedImageView) convertView.findViewById(ResId.fl_my_group_icon);
        // In org-member mode the group row is hidden; otherwise it counts as a row and opens the
        // IM contact picker.
        if (isOrgMemberMode) {
            // 组织模式下就不显示我的群聊
            flMyGroup.setVisibility(View.GONE);
        } else {
            headerDataSize++;
            flMyGroup.setVisibility(View.VISIBLE);
            flMyGroupIconImg.setImageDrawable(getActivity().getDrawable(ResDrawable.ic_my_group_v2));
            flMyGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IMInterface.getInstance().openContactPicker((Activity) view.getContext());
                }
            });
        }

        // 添加手机联系人入口
        final RelativeLayout flPhoneContact = convertView.findViewById(ResId.fl_phone_contact);
        flPhoneContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
                statistics.ctrlClicked("ContactHomeFragmentV2", "contact_mobilecontact_button_click", null);
                startStatistics("local_contact", "to_local_contact");
                ContactInterface.getInstance().openLocalContact(getActivity(), UserConsts.LocalContactJumpSource.CONTACT_FRAGMENT);
            }
        });
        // The phone-contact row is hidden when the page source is the home contact tab or in
        // org-member mode, and it counts only when shown; its click listener is set either way.
        boolean isContactTabShowEntrance = "intent_value_page_home_contact".equals(args.getString("intent_key_page_source")) || isOrgMemberMode;

        if (isContactTabShowEntrance) {
            ViewUtils.setVisibility(flPhoneContact, View.GONE);
        } else {
            headerDataSize++;
        }

        // 手机联系人入口
        IconFontTextView flPhoneContactIconImg = convertView.findViewById(ResId.fl_phone_contact_icon);
        // Styles the phone-contact icon font view with a glyph, green color, 40 dip text size and
        // no background.
        flPhoneContactIconImg.setText(ResString.icon_addressbook_square);
        flPhoneContactIconImg.setTextColor(ResourceUtils.getColor(ResColor.ui_common_green1_color));
        flPhoneContactIconImg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
        flPhoneContactIconImg.setBackgroundDrawable(null);

        // 添加创建/加入团队入口
        View flCreateJoin = convertView.findViewById(ResId.fl_create_join);
        // The create/join row is the reverse of the group row: it is visible and counted only in
        // org-member mode; there, with recommendations shown, headerDataSize is 1 + 1 + 1 = 3,
        // because the phone row is also hidden.
        if (!isOrgMemberMode) {
            flCreateJoin.setVisibility(View.GONE);
        } else {
            headerDataSize++;
            flCreateJoin.setVisibility(View.VISIBLE);
            flCreateJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PageRouter.getTracker().uploadClickPropsWithSpmD("OrgCreate");
                    // 跳转创建或申请加入团队页面
                    ContactInterface.getInstance().openCreateOrJoinTeam(getActivity(), 452);
                }
            });
        }
        // 只有 choose_mode 为 2 时显示 header
        boolean isUnselected = true;
        if (chooseMode != 2) {
            isUnselected = false;
        }

        ViewGroup.MarginLayoutParams params;
        // Only the empty view that onCreateView set up under the same switch is non-null, so the
        // switch must pick the same one here.
        View displayEmptyView = FeatureSwitches.useDtEmptyView() ? dtEmptyView : listEmptyView;
        params = (ViewGroup.MarginLayoutParams) displayEmptyView.getLayoutParams();
        if (params != null) {
            if (isUnselected) {
                // Each header row counts as 60 dp; for example, outside org mode with
                // recommendations and the phone row shown, headerDataSize is 1 + 1 + 1 + 1 = 4,
                // which gives a 240 dp top margin.
                params.topMargin = ActivityUtils.dp2px(getActivity(), 60 * headerDataSize);
            } else {
                params.topMargin = 0;
            }
            displayEmptyView.setLayoutParams(params);
        }

        // The header is added before setAdapter, which keeps it valid on platform versions where
        // ListView accepts headers only before an adapter is set.
        if (isUnselected) {
            letterListView.addHeaderView(convertView);
        }
        letterListView.setAdapter(friendAdapter);

        // Re-reads the keyword argument, which overwrites any value set through setKeyword since
        // onCreate, and again maps an empty string to null.
        keyword = args.getString("keyword");
        if ("".equals(keyword)) {
            keyword = null;
        }
        setHeaderIcons(convertView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before onCreateView and onActivityCreated, because the
        // receivers and the adapter setup both use it.
        friendPresenter = new FriendPresenter();
        friendPresenter.setPresenterListener(this);
        // choose_mode 为 2（默认）时显示 header，其它值不显示 header
        chooseMode = args.getInt("choose_mode", 2);
        keyword = args.getString("keyword");
        // The sub-domain selects which new-friend manager singleton the banner and read-marking
        // use, and together with the personal switch it decides org-member mode.
        subDomain = UserSubDomain.fromType(args.getString("userSubDomain"));
        if ("".equals(keyword)) {
            keyword = null;
        }

        // The statistic record begins here with sub-stage 1 open; the first-load receiver closes
        // that stage, or commits the record as failed when an error code arrives.
        statisticId = StatisticManager.getInstance().genStatisticId("my_friend");
        StatisticManager.getInstance().begin(statisticId);
        StatisticManager.getInstance().beginSub(statisticId, "1");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        letterListView = (ListView) rootView.findViewById(ResId.list_view);
        letterListView.setDividerHeight(0);
        progressView = rootView.findViewById(ResId.rl_progress);
        tv = (TextView) rootView.findViewById(ResId.tv_empty);
        // 联系人中的我的好友使用 DtEmptyView 做空页面
        if (FeatureSwitches.useDtEmptyView()) {
            dtEmptyView = rootView.findViewById(ResId.dt_empty_view);
            ImageView icon = dtEmptyView.findViewById(ResId.empty_view_image);
            if (icon != null && icon.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
                // Moves the empty-page image 50 dp down, but only when its layout params support
                // margins.
                layoutParams.topMargin = ActivityUtils.dp2px(getActivity(), 50);
            }
            dtEmptyView.setDetailText(getString(ResString.dt_contact_friend_empty_guide_title));
            // Both empty-view variants offer the same add-friend action, which opens the
            // add-friend page with add-contact mode off and does nothing once the fragment has no
            // activity.
            dtEmptyView.setAction(getString(ResString.home_menu_add_friend), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 添加朋友
                    if (getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("intent_key_is_add_contact_mode", false);
                     ContactInterface.getInstance().openAddFriend(getActivity(), bundle);
                    }
                }
            });
            ViewUtils.initView(dtEmptyView);
        } else {
            listEmptyView = (RimetListEmptyView) rootView.findViewById(ResId.list_empty_view);
            listEmptyView.setEmptyImage(getResources().getDrawable(ResDrawable.phone_contact_empty_guide));
            listEmptyView.setEmptyIconViewSize(ActivityUtils.dp2px(getActivity(), 150));
            listEmptyView.setEmptyIconFontResource(0);
            listEmptyView.setEmptyTextContent(ResString.dt_contact_friend_empty_guide_title);
            listEmptyView.setEmptyTextContentColor(getResources().getColor(ResColor.ui_common_level1_base_color));
            listEmptyView.setBtnMarginTop(16);
            listEmptyView.setEmptyDescription(ResString.dt_contact_friend_empty_guide_desc);
            listEmptyView.setEmptyActionText(ResString.home_menu_add_friend);
            listEmptyView.setEmptyActionBackgroundResource(ResDrawable.shape_common_blue_button);
            listEmptyView.setEmptyActionListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 添加朋友
                    if (getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("intent_key_is_add_contact_mode", false);
                        ContactInterface.getInstance().openAddFriend(getActivity(), bundle);
                    }
                }
            });
        }

        registerFirstLoadReceiver();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Cancels the pending fallback so it cannot force a reload after destruction, then
        // unregisters the receivers registered in onCreateView and onActivityCreated.
        if (loadTimeoutRunnable != null) {
            handler.removeCallbacks(loadTimeoutRunnable);
        }
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(firstLoadReceiver);
        if (redDotReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(redDotReceiver);
        }
        if (requestStatusReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(requestStatusReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again, for example when the user switches to the friend tab, reloads
        // the list and refreshes the banner.
        if (!hidden) {
            // 联系人界面刚切换到好友tab的时候
            loadFriends();
            // 新人邀请长条
            if (adsView != null) {
                adsView.update(getAdsParams());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the list and refreshes the banner.
        loadFriends();
        if (adsView != null) {
            adsView.update(getAdsParams());
        }
    }

    @Override
    public void onSuccess(boolean success, int msg) {
        // Sub-stage 2 spans the rendering of the result and is ended before the whole record is
        // committed as successful.
        StatisticManager.getInstance().beginSub(statisticId, "2");
        List<UserProfileObject> list = friendPresenter.getModelList();
        // Null and empty lists are handled alike: the adapter is cleared and the empty page is
        // shown.
        if (list == null || list.size() == 0) {
            showEmpty();
            if (!TextUtils.isEmpty(keyword)) {
                // Keywords longer than 8 characters are cut to their first 7 characters plus
                // "..."; for example, a 10-character keyword becomes 7 characters and the
                // ellipsis, while an 8-character keyword is shown whole.
                if (keyword.length() > 8) {
                    displayKeyword = keyword.substring(0, 7);
                    //好友页面，搜索没有结果，超过8个字符，展示时的的处理
                    displayKeyword += "...";
                } else {
                    displayKeyword = keyword;
                }
                // getString and getResources need an attached fragment, so the message is set only
                // while the fragment is added.
                if (isAdded()) {
                    if (FeatureSwitches.useDtEmptyView()) {
                        dtEmptyView.setDetailText(getString(ResString.search_error, displayKeyword));
                    } else {
                        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(ResString.search_error, displayKeyword));
                        // Colors displayKeyword.length() characters starting at offset 5 of the
                        // formatted search_error text; for example, a shortened 10-character
                        // keyword colors offsets 5 through 14.
                        ssb.setSpan(new ForegroundColorSpan(
                                getResources().getColor(ResColor.highlight_search_keyword)),
                                5, displayKeyword.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        listEmptyView.setEmptyTextContentSpanStringBuilder(ssb);
                    }
                }
            } else {
                tv.setVisibility(View.GONE);
            }
        } else {
            // Builds the letter index from the list before the adapter is refreshed, then switches
            // from the progress view to the list.
            buildLetterView(list);
            friendAdapter.setData(list);
            friendAdapter.notifyDataSetChanged();
            showContent();
        }

        StatisticManager.getInstance().endSub(statisticId, "2");
        StatisticManager.getInstance().commitSuccess(statisticId);
        IAPMProcedure procedure = (IAPMProcedure) Doraemon.getArtifact("APM_PROCEDURE");
        // Records the friend count, or 0 when the list is null, on the APM procedure when one is
        // available.
        if (procedure != null)
            procedure.addProperty("friend_size", String.valueOf(list != null ? list.size() : 0));

    }

    @Override
    public void refreshList() {
        // The adapter is created in onActivityCreated, so a call made before that does nothing.
        if (friendAdapter != null) {
            friendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showContent() {
        // Reverses showEmpty: shows the list and hides the progress view, the empty-text label and
        // whichever empty view is in use.
        letterListView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        tv.setVisibility(View.GONE);
        if (FeatureSwitches.useDtEmptyView()) {
            ViewUtils.setVisibility(dtEmptyView, View.GONE);
        } else {
            ViewUtils.setVisibility(listEmptyView, View.GONE);
        }
    }

    public void showEmpty() {
        // Hides the letter index bar, clears the adapter rows and hides both progress views before
        // showing the empty view the switch selects.
        letterBarView.setVisibility(View.GONE);
        friendAdapter.clear();
        progressView.setVisibility(View.GONE);
        rootView.findViewById(ResId.progress_bar).setVisibility(View.GONE);
        if (FeatureSwitches.useDtEmptyView()) {
            ViewUtils.setVisibility(dtEmptyView, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(listEmptyView, View.VISIBLE);
        }
    }

    @Override
    public ListView getLetterListView() {
        return letterListView;
    }

    @Override
    public int getLetterBarId() {
        return ResId.letter_list;
    }

    @Override
    public int getOverlayId() {
        return ResId.tv_overlay;
    }

    @Override
    public void canScroll(boolean canScroll) {
        setCanScroll(canScroll);
    }

    @Override
    public String getLetter(UserProfileObject model) {
        return FriendDataUtils.getLetter(model);
    }

    @Override
    public int getLayoutId() {
        return ResLayout.fragment_friends;
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showError(String code, String msg) {
        // An error only hides the progress view; the list and the empty page keep their previous
        // state.
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * 是否是组织成员模式
     */
    public final boolean isOrgMemberMode() {
        // True only when the personal feature is enabled and this fragment runs in the personal
        // sub-domain; it swaps the group row for the create/join row and hides the phone-contact
        // row.
        return PersonalInterface.getInstance().isPersonalEnabled() && subDomain == UserSubDomain.PERSONAL;
    }
}
