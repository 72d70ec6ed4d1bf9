/*
 * Implements the module's OdysseyInterface entry points by delegating to gray switches,
 * repositories, view models and activities. Most methods, including those of the anonymous
 * listeners, first ask the instrumentation hook whether it supports that method's id; if it does,
 * they hand it the arguments and skip the local body. The feed app-link path starts in openUrl and
 * then runs either launchMultiFeedAppLink or a single detail query. Both branches end in
 * launchSubFeedActivity, which puts a StaticFeedViewModel into a shared map before starting
 * SubFeedActivity. openAgent may defer a sub tab change to SwitchToAgentTask, which finishes
 * through AgentPermissionCallback. setNotifyEnabled and isDebugEnabled share one preference key.
 */
package com.alibaba.odyssey.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.odyssey.base.BaseOdysseyBottomBar;
import com.alibaba.android.dingtalk.odyssey.base.BaseOdysseyFragment;
import com.alibaba.android.dingtalk.odyssey.base.IOdysseyCallback;
import com.alibaba.android.dingtalk.odyssey.base.IOdysseyListener;
import com.alibaba.android.dingtalk.odyssey.base.IOdysseyService;
import com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface;
import com.alibaba.android.dingtalk.odyssey.base.manager.IFeedNotifyManager;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.odyssey.activity.CategoryActivity;
import com.alibaba.odyssey.activity.OneIMAgentActivity;
import com.alibaba.odyssey.activity.SubFeedActivity;
import com.alibaba.odyssey.agent.utils.AgentPermissionChecker;
import com.alibaba.odyssey.bean.BaseFeedItemModel;
import com.alibaba.odyssey.bean.BaseFeedItemModelUtil;
import com.alibaba.odyssey.bean.IMFeedInitParams;
import com.alibaba.odyssey.bean.ItemType;
import com.alibaba.odyssey.bean.RecBehaviorData;
import com.alibaba.odyssey.bean.RecBehaviorTypeEnum;
import com.alibaba.odyssey.bean.SubTabType;
import com.alibaba.odyssey.enums.EnumFeedScene;
import com.alibaba.odyssey.fragment.OdysseyFragment;
import com.alibaba.odyssey.fragment.OneFragment;
import com.alibaba.odyssey.history.RecentHistoryReportManager;
import com.alibaba.odyssey.learn.guide.FeaturedGuideHelper;
import com.alibaba.odyssey.repository.OneAgentRepository;
import com.alibaba.odyssey.repository.impl.LearnFeedRepository;
import com.alibaba.odyssey.repository.impl.WorkFeedRepository;
import com.alibaba.odyssey.rpc.OdysseyRPCService;
import com.alibaba.odyssey.rpc.models.RecFeedDetail;
import com.alibaba.odyssey.rpc.models.RecFetchFeedDetailRequest;
import com.alibaba.odyssey.rpc.models.RecFetchFeedListRequest;
import com.alibaba.odyssey.rpc.models.RecFetchFeedListResponse;
import com.alibaba.odyssey.service.OdysseyServiceRegistry;
import com.alibaba.odyssey.utils.OdysseyGrayUtils;
import com.alibaba.odyssey.utils.UploadBehaviorUtils;
import com.alibaba.odyssey.view.OdysseyBottomBar;
import com.alibaba.odyssey.viewmodel.StaticFeedViewModel;
import com.alibaba.odyssey.viewmodel.SubFeedViewModel;
import com.alibaba.odyssey.viewmodel.WorkFeedViewModel;
import com.alibaba.odyssey.webview.bridge.OdysseyJSFuncBridge;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ContextUtils;
import unnamed.ConversationEvent;
import unnamed.FeedItemListUtils;
import unnamed.FeedNotifyHolder;
import unnamed.FirstPagePreloader;
import unnamed.LoadingHelper;
import unnamed.Log2;
import unnamed.MainThreadHandler2;
import unnamed.Logger5;
import unnamed.AnalyticsTracker2;
import unnamed.EventBus;
import unnamed.NetworkUtils;
import unnamed.OdysseyBootstrap;
import unnamed.PreferenceUtils;
import unnamed.StringRes;
import unnamed.SubCategoryParams;
import unnamed.OdysseyTab;
import unnamed.TabProviderHolder;
import unnamed.TenantUtils;
import unnamed.ToastHelper;
import unnamed.OdysseyUser;

public class OdysseyInterfaceImpl extends OdysseyInterface {
    private static transient ISurgeon $surgeonFlag;

    /**
     * Starts OneIMAgentActivity with the caller's extras when a bundle is given. A null bundle
     * starts it with no extras at all.
     */
    public static void openOneIMAgent(@NonNull Context context, @Nullable Bundle bundle) {
        ISurgeon surgeon = $surgeonFlag;
        // When the instrumentation hook reports support for this id, the arguments go to its
        // dispatch and nothing below runs. The same check opens most methods in this class, each
        // with its own id; the anonymous listeners have their own static flags.
        if (InstrumentAPI.support(surgeon, "-809748636")) {
            surgeon.surgeon$dispatch("-809748636", new Object[]{context, bundle});
        } else {
            Intent intent = new Intent(context, OneIMAgentActivity.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // NEW_TASK lets a non-Activity context start the page. CLEAR_TOP together with
            // SINGLE_TOP makes an instance already in the task receive the new intent, instead of
            // a second copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public void setDebug(boolean enable) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1603169046")) {
            surgeon.surgeon$dispatch("-1603169046", new Object[]{this, Boolean.valueOf(enable)});
            return;
        }
        // The only effect is storing the learn tab switch through OdysseyGrayUtils, which is also
        // what the log text says; no debug state is touched.
        OdysseyInterfaceImpl.log("setLearnTabEnable:", String.valueOf(enable));
        OdysseyGrayUtils.setLearnTabEnable(enable);
    }

    /**
     * Selects agent tab agentId, then optionally its sub tab. An empty agentId does nothing. The tab is
     * switched before subTab is parsed, so an unknown subTab such as "web" still switches the tab but
     * leaves the sub tab as it was.
     */
    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public void openAgent(@NonNull String agentId, @Nullable String subTab) {
        SubTabType subTabType;
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1291425246")) {
            surgeon.surgeon$dispatch("1291425246", new Object[]{this, agentId, subTab});
        } else if (!TextUtils.isEmpty(agentId)) {
            // The tab is updated before subTab is looked at. So openAgent(id, null) and
            // openAgent(id, "") both switch the tab and return without touching the sub tab.
            OneAgentRepository.Companion.getInstance().updateCurrentTab(agentId);
            if (!TextUtils.isEmpty(subTab)) {
                if (subTab.equals("lui")) {
                    subTabType = SubTabType.LUI;
                } else if (!subTab.equals("gui")) {
                    return;
                } else {
                    subTabType = SubTabType.GUI;
                }
                // GUI is applied at once. LUI is applied at once only when the agent permission is
                // already held; otherwise the change is deferred.
                if (subTabType != SubTabType.LUI || AgentPermissionChecker.INSTANCE.hasPermission()) {
                    OneAgentRepository.Companion.getInstance().setAgentSubTabType(agentId, subTabType);
                } else {
                    // Example: openAgent("a1", "lui") without permission switches to tab a1 now.
                    // After 500 ms the main-thread handler runs SwitchToAgentTask, which requests
                    // the permission; AgentPermissionCallback.onGranted then sets LUI for a1. On
                    // denial the sub tab stays as it was.
                    MainThreadHandler2.getHandler().postDelayed(new SwitchToAgentTask(this, agentId, subTabType), 500);
                }
            }
        }
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public void release() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "984216565")) {
            surgeon.surgeon$dispatch("984216565", new Object[]{this});
            return;
        }
        // Logs, then runs bootstrap initialization; this is the same call onApplicationCreate
        // makes after the superclass hook.
        OdysseyInterfaceImpl.log("tryInit");
        OdysseyBootstrap.tryInit();
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public void setNotifyEnabled(boolean openOne) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1103038963")) {
            surgeon.surgeon$dispatch("-1103038963", new Object[]{this, Boolean.valueOf(openOne)});
            return;
        }
        // The tracked click event records which launch target was chosen. The value is then stored
        // under the key that isDebugEnabled reads, so the two methods must keep the same key
        // string.
        if (openOne) {
            AnalyticsTracker2.track("dt_one_launch_enter_one_click", null);
        } else {
            AnalyticsTracker2.track("dt_one_launch_enter_dt_click", null);
        }
        PreferenceUtils.putBoolean("odyssey_default_open_one_when_launch_switch_value_sp_key", openOne);
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    @Nullable
    public com.alibaba.fastjson.JSONObject getConfig() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1475680643")) {
            return (com.alibaba.fastjson.JSONObject) surgeon.surgeon$dispatch("-1475680643", new Object[]{this});
        }
        // Builds a summary of the work feed, not any configuration: unreadCount plus an items
        // array with itemId, itemType name and categoryId for each feed item, in the view model's
        // order.
        try {
            OdysseyInterfaceImpl.log("getWorkFeedList");
            WorkFeedViewModel viewModel = WorkFeedViewModel.getInstance();
            // Returns null, not an empty object, when the view model has not been created yet.
            // Callers must handle this null as well as the null returned from the catch below.
            if (viewModel == null) {
                OdysseyInterfaceImpl.log("getWorkFeedList: WorkFeedViewModel instance is null");
                return null;
            }
            int unreadCount = WorkFeedRepository.INSTANCE.getUnreadCount(null);
            List<? extends BaseFeedItemModel> feedList = viewModel.getFeedList();
            com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
            result.put("unreadCount", Integer.valueOf(unreadCount));
            com.alibaba.fastjson.JSONArray items = new com.alibaba.fastjson.JSONArray();
            for (BaseFeedItemModel baseFeedItemModel : feedList) {
                com.alibaba.fastjson.JSONObject itemJson = new com.alibaba.fastjson.JSONObject();
                itemJson.put("itemId", baseFeedItemModel.getItemId());
                // A null item type is written as a JSON null rather than left out, so every entry
                // has the same three keys.
                itemJson.put("itemType", baseFeedItemModel.getItemType() != null ? baseFeedItemModel.getItemType().name() : null);
                itemJson.put("categoryId", baseFeedItemModel.getCategoryId());
                items.add(itemJson);
            }
            result.put("items", items);
            OdysseyInterfaceImpl.log("getWorkFeedList success, unreadCount:", String.valueOf(unreadCount), ", items size:", String.valueOf(feedList.size()));
            return result;
        } catch (Exception e) {
            OdysseyInterfaceImpl.log("getWorkFeedList error:", e.getMessage());
            return null;
        }
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public void openUrl(@NonNull String url, Bundle bundle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "943483869")) {
            surgeon.surgeon$dispatch("943483869", new Object[]{this, url, bundle});
            return;
        }
        // The checks run in this order. Without One authorization the invitation page opens and
        // nothing else happens. With the discovery entrance switched off, a long toast is shown.
        // Only after both checks is the URL parsed, and a missing or empty feedId ends the call
        // with a log.
        try {
            OdysseyInterfaceImpl.log("handleDingOneFeedAppLink, url:", url);
            if (!OdysseyGrayUtils.isOneAuthorized()) {
                openInvitationPage();
            } else if (!OdysseyGrayUtils.isDiscoveryEntranceEnabled()) {
                DtToastTool.showToast(ContextUtils.getString(StringRes.dt_one_disable_discovery_entrance_tips), Toast.LENGTH_LONG);
            } else {
                Uri uri = Uri.parse(url);
                String feedId = uri.getQueryParameter("feedId");
                if (feedId == null || feedId.isEmpty()) {
                    OdysseyInterfaceImpl.log("feedId is null or empty");
                    return;
                }
                // With the multi-feed switch off, feedIds stays empty, so the single-feed path
                // below is always taken.
                final boolean multiFeedEnabled = OdysseyGrayUtils.isMultiFeedAppLinkEnabled();
                final List<String> feedIds = new ArrayList<>();
                // feedId always comes first, followed by the feedIdList entries in order, trimmed,
                // with blanks and repeats dropped. Example: feedId=a with feedIdList=" a, b,,b,c"
                // gives [a, b, c], three ids, so the list request is used. feedIdList="a" gives
                // [a] and falls through to the single detail query.
                if (multiFeedEnabled) {
                    feedIds.add(feedId);
                    String feedIdList = uri.getQueryParameter("feedIdList");
                    if (!TextUtils.isEmpty(feedIdList)) {
                        for (String listedId : feedIdList.split(",")) {
                            String trimmedId = listedId.trim();
                            if (!TextUtils.isEmpty(trimmedId) && !feedIds.contains(trimmedId)) {
                                feedIds.add(trimmedId);
                            }
                        }
                    }
                }
                // Each optional parameter is read only while its switch is on, and is null
                // otherwise. forbid_slide and hide_more share one display-option switch.
                // SubCategoryParams is always created, holding null when its switch is off.
                final String source = OdysseyGrayUtils.isAppLinkSourceEnabled() ? uri.getQueryParameter("source") : null;
                final String forbidSlide = OdysseyGrayUtils.isAppLinkDisplayOptionEnabled() ? uri.getQueryParameter("forbid_slide") : null;
                final String hideMore = OdysseyGrayUtils.isAppLinkDisplayOptionEnabled() ? uri.getQueryParameter("hide_more") : null;
                final SubCategoryParams subCategoryParams = new SubCategoryParams(OdysseyGrayUtils.isAppLinkSubCategoryEnabled() ? uri.getQueryParameter("subCategoryId") : null);
                OdysseyInterfaceImpl.log("extracted feedId: " + feedId + " source: " + source + " forbidSlide: " + forbidSlide + " hideMore: " + hideMore);
                final Context context = ContextUtils.getContext();
                // The listener later needs this context to start the activity. A null context
                // therefore stops here, before any loader is shown or request is sent.
                if (context == null) {
                    OdysseyInterfaceImpl.log("context is null");
                    return;
                }
                if (multiFeedEnabled && feedIds.size() > 1) {
                    launchMultiFeedAppLink(context, feedIds, source, forbidSlide, hideMore, subCategoryParams);
                    return;
                }
                // Single feed: query its detail for the current tenant. The loader is shown before
                // the request and dismissed by whichever callback runs.
                RecFetchFeedDetailRequest recFetchFeedDetailRequest = new RecFetchFeedDetailRequest();
                recFetchFeedDetailRequest.tenantId = TenantUtils.getTenantId();
                recFetchFeedDetailRequest.itemId = feedId;
                final LoadingHelper loadingHelper = new LoadingHelper(Doraemon.getContext(), 500);
                loadingHelper.show();
                new OdysseyRPCService().queryFeedDetail(recFetchFeedDetailRequest, new ApiEventListener<RecFeedDetail>() {
                    // Each anonymous listener has its own hook flag, so its methods are checked
                    // apart from the enclosing class.
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onDataReceived(RecFeedDetail recFeedDetail) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "864193606")) {
                            surgeon.surgeon$dispatch("864193606", new Object[]{this, recFeedDetail});
                            return;
                        }
                        try {
                            loadingHelper.dismiss();
                            // A non-empty errorCode counts as failure even though the call reached
                            // onDataReceived. The toast appears only while the feed error toast
                            // switch is on, and its text comes from getErrorToast.
                            if (!TextUtils.isEmpty(recFeedDetail.errorCode)) {
                                OdysseyInterfaceImpl.logInfo("queryRecFeedDetail error: " + recFeedDetail.errorCode);
                                if (OdysseyGrayUtils.INSTANCE.isFeedErrorToastEnabled()) {
                                    DtToastTool.showToast(OdysseyInterfaceImpl.getErrorToastOf(OdysseyInterfaceImpl.this, recFeedDetail.errorCode), Toast.LENGTH_LONG);
                                }
                            } else {
                                OdysseyInterfaceImpl.logInfo("queryRecFeedDetail success: " + recFeedDetail.itemId);
                                // Success goes through the static wrapper, which calls
                                // launchSingleFeed on this instance with the captured parameters.
                                OdysseyInterfaceImpl.launchSingleFeedOf(OdysseyInterfaceImpl.this, context, recFeedDetail, source, forbidSlide, hideMore, subCategoryParams);
                            }
                        } catch (Exception e) {
                            OdysseyInterfaceImpl.logInfo("launchSubFeedActivity error: " + e.getMessage());
                        }
                    }

                    @Override
                    public void onException(String code, String message) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "-1033108687")) {
                            surgeon.surgeon$dispatch("-1033108687", new Object[]{this, code, message});
                            return;
                        }
                        // Request failures show the server message as a toast and then dismiss the
                        // loader. Unlike the errorCode branch above, this toast has no switch.
                        ToastHelper.showToast(message);
                        loadingHelper.dismiss();
                        OdysseyInterfaceImpl.logInfo("queryRecFeedDetail error: code=" + code + ", message=" + message);
                    }

                    @Override
                    public void onProgress(Object data, int progress) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "773254038")) {
                            surgeon.surgeon$dispatch("773254038", new Object[]{this, data, Integer.valueOf(progress)});
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions thrown while the link is checked, parsed or the request is set up are
            // logged with their stack and not rethrown.
            OdysseyInterfaceImpl.log("handleDingOneFeedAppLink error: ", CommonUtils.getStackMsg(e));
        }
    }

    /**
     * Fetches every id in one list request and opens them together in the sub feed page. openUrl
     * calls it when more than one id remains after deduplication; the loader stays up until a
     * callback dismisses it.
     */
    public final void launchMultiFeedAppLink(final Context context, List<String> feedIds, final String source, final String forbidSlide, final String hideMore, final SubCategoryParams subCategoryParams) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2002962479")) {
            surgeon.surgeon$dispatch("-2002962479", new Object[]{this, context, feedIds, source, forbidSlide, hideMore, subCategoryParams});
            return;
        }
        final LoadingHelper loadingHelper = new LoadingHelper(Doraemon.getContext(), 500);
        loadingHelper.show();
        OdysseyInterfaceImpl.log("handleMultiFeedAppLink, feedIds:" + feedIds);
        OdysseyRPCService odysseyRPCService = new OdysseyRPCService();
        RecFetchFeedListRequest recFetchFeedListRequest = new RecFetchFeedListRequest();
        recFetchFeedListRequest.tenantId = TenantUtils.getTenantId();
        recFetchFeedListRequest.itemIds = feedIds;
        odysseyRPCService.queryFeedList(recFetchFeedListRequest, new ApiEventListener<RecFetchFeedListResponse>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onException(String code, String message) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1336325298")) {
                    surgeon.surgeon$dispatch("1336325298", new Object[]{this, code, message});
                    return;
                }
                ToastHelper.showToast(message);
                loadingHelper.dismiss();
                OdysseyInterfaceImpl.logInfo("queryRecFeedDetailListAsync error: code=" + code + ", message=" + message);
            }

            @Override
            public void onDataReceived(RecFetchFeedListResponse recFetchFeedListResponse) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "72715717")) {
                    surgeon.surgeon$dispatch("72715717", new Object[]{this, recFetchFeedListResponse});
                    return;
                }
                try {
                    loadingHelper.dismiss();
                    // A null feeds list is logged and nothing opens. An empty list still reaches
                    // launchSubFeedActivity, which then starts the page without key_init_scene.
                    if (recFetchFeedListResponse.feeds == null) {
                        OdysseyInterfaceImpl.logInfo("queryRecFeedDetailListAsync no response");
                        return;
                    }
                    OdysseyInterfaceImpl.logInfo("queryRecFeedDetailListAsync success: " + recFetchFeedListResponse.feeds.size());
                    ArrayList feedItems = new ArrayList();
                    for (RecFeedDetail recFeedDetail : recFetchFeedListResponse.feeds) {
                        // Each item carries the response's traceId, whereas launchSingleFeed
                        // passes an empty one.
                        feedItems.add(BaseFeedItemModelUtil.fromFeedDetail(recFeedDetail, recFetchFeedListResponse.traceId));
                    }
                    // Items keep the response's order, not the order of feedIds, and the first
                    // item decides the initial scene.
                    OdysseyInterfaceImpl.launchSubFeedOf(OdysseyInterfaceImpl.this, context, feedItems, source, forbidSlide, hideMore, subCategoryParams);
                } catch (Exception e) {
                    OdysseyInterfaceImpl.logInfo("launchSubFeedActivity error: " + e.getMessage());
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1796232361")) {
                    surgeon.surgeon$dispatch("-1796232361", new Object[]{this, data, Integer.valueOf(progress)});
                }
            }
        });
    }

    public final void launchSingleFeed(Context context, RecFeedDetail recFeedDetail, String source, String forbidSlide, String hideMore, SubCategoryParams subCategoryParams) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1441120725")) {
            surgeon.surgeon$dispatch("-1441120725", new Object[]{this, context, recFeedDetail, source, forbidSlide, hideMore, subCategoryParams});
            return;
        }
        try {
            // Wraps the single detail in a one-item list with an empty trace id. This lets single
            // links and multi links share one launch path.
            launchSubFeedActivity(context, FeedItemListUtils.listOf(BaseFeedItemModelUtil.fromFeedDetail(recFeedDetail, "")), source, forbidSlide, hideMore, subCategoryParams);
        } catch (Exception e) {
            // Conversion errors are logged here; launchSubFeedActivity also catches and logs its
            // own errors.
            OdysseyInterfaceImpl.log("launchSubFeedActivity error: ", CommonUtils.getStackMsg(e));
        }
    }

    /**
     * Opens the sub feed page for an app link. The view model is registered in a shared map under
     * the same string that goes into key_source_type, so the two must stay identical. forbidSlide and
     * hideMore take effect only when exactly "true"; any other value, null included, leaves
     * forbidSlide() uncalled and key_hide_more false. Failures are logged, not thrown.
     */
    public final void launchSubFeedActivity(Context context, List<BaseFeedItemModel> list, String source, String forbidSlide, String hideMore, SubCategoryParams subCategoryParams) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1282678455")) {
            surgeon.surgeon$dispatch("-1282678455", new Object[]{this, context, list, source, forbidSlide, hideMore, subCategoryParams});
            return;
        }
        try {
            StaticFeedViewModel staticFeedViewModel = new StaticFeedViewModel(list);
            // Putting the model under this fixed key replaces whatever model an earlier app link
            // left there.
            SubFeedViewModel.Companion.getViewModelMap().put("sub_feed_source_type_applink", staticFeedViewModel);
            if ("true".equals(forbidSlide)) {
                // The model is already in the map, and both hold the same object, so calling
                // forbidSlide after the put still reaches the page's model.
                staticFeedViewModel.forbidSlide();
            }
            Intent intent = new Intent(context, SubFeedActivity.class);
            intent.putExtra("key_source_type", "sub_feed_source_type_applink");
            // An empty list gets neither a key_init_scene extra nor a featured-guide mark.
            if (!list.isEmpty()) {
                BaseFeedItemModel baseFeedItemModel = list.get(0);
                // Only the first item chooses the scene: VIDEO or CAROUSEL opens in LEARN, and
                // every other type, null included, opens in WORK.
                intent.putExtra("key_init_scene", (baseFeedItemModel.getItemType() == ItemType.VIDEO || baseFeedItemModel.getItemType() == ItemType.CAROUSEL ? EnumFeedScene.LEARN : EnumFeedScene.WORK).name());
                // The first item is marked as featured only when source is exactly "daily_push",
                // its item id is non-null and the featured-guide switch is on. A null source, or
                // any other value, skips the mark.
                if (TextUtils.equals(source, "daily_push") && baseFeedItemModel.getItemId() != null && OdysseyGrayUtils.isFeaturedGuideEnabled()) {
                    new FeaturedGuideHelper(null).markFeaturedItem(baseFeedItemModel.getItemId(), true);
                }
            }
            intent.putExtra("key_hide_more", "true".equals(hideMore));
            // App-link pages always open at index 0, not reversed and without browse time.
            intent.putExtra("key_init_index", 0);
            intent.putExtra("key_need_reverse", false);
            intent.putExtra("key_show_browse_time", false);
            // openUrl always passes a non-null instance, so on that path the subcategory extra is
            // always written.
            if (subCategoryParams != null) {
                intent.putExtra("key_subcategory_id", subCategoryParams.getSubCategoryId());
            }
            // NEW_TASK lets the page start from any context type, including a non-Activity one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            OdysseyInterfaceImpl.log("SubFeedActivity started successfully");
        } catch (Exception e) {
            OdysseyInterfaceImpl.log("launchSubFeedActivity error: ", CommonUtils.getStackMsg(e));
        }
    }

    public final String getErrorToast(String errorCode) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-160958389")) {
            return (String) surgeon.surgeon$dispatch("-160958389", new Object[]{this, errorCode});
        } else if ("1000".equals(errorCode)) {
            return ContextUtils.getString(StringRes.dt_odyssey_unknown_feed_toast);
        } else {
            return ContextUtils.getString(StringRes.dt_common_fail_retry_later);
        }
    }

    public final void openInvitationPage() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1740091573")) {
            surgeon.surgeon$dispatch("-1740091573", new Object[]{this});
            return;
        }
        // openUrl calls this when One is not authorized. It opens a fixed invitation page in the
        // common web view, using the context from ContextUtils.
        OdysseyInterfaceImpl.log("openDingOneAuthPage");
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://pages.example/native-clips/invitation.html");
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(ContextUtils.getContext(), bundle);
    }

    public static void log(String... strArr) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1559324508")) {
            surgeon.surgeon$dispatch("-1559324508", new Object[]{strArr});
        } else {
            // All parts are passed as they are under the single tag OdysseyInterface; callers pass
            // message pieces instead of concatenating them.
            Log2.log("OdysseyInterface", strArr);
        }
    }

    // Static entry points used by the listeners and the permission task.
    public static String getErrorToastOf(OdysseyInterfaceImpl impl, String code) {
        return impl.getErrorToast(code);
    }

    public static void launchSingleFeedOf(OdysseyInterfaceImpl impl, Context context, RecFeedDetail recFeedDetail, String source, String forbidSlide,
            String hideMore, SubCategoryParams subCategoryParams) {
        impl.launchSingleFeed(context, recFeedDetail, source, forbidSlide, hideMore, subCategoryParams);
    }

    public static void launchSubFeedOf(OdysseyInterfaceImpl impl, Context context, List list, String source, String forbidSlide, String hideMore,
            SubCategoryParams subCategoryParams) {
        impl.launchSubFeedActivity(context, list, source, forbidSlide, hideMore, subCategoryParams);
    }

    public static void logInfo(String... strArr) {
        // Same output and tag as log. The anonymous listeners, SwitchToAgentTask and
        // AgentPermissionCallback use this name.
        log(strArr);
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    @Nullable
    public Map<String, String> handleParams(@Nullable Map<String, String> map) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-350936174")) {
            return (Map) surgeon.surgeon$dispatch("-350936174", new Object[]{this, map});
        } else if (map == null) {
            return map;
        } else {
            String oneVersion = getOneVersion();
            if (oneVersion != null) {
                map.put("ding_one_version", oneVersion);
            }
            return map;
        }
    }

    public final String getOneVersion() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1606488280")) {
            return (String) surgeon.surgeon$dispatch("-1606488280", new Object[]{this});
        } else if (OdysseyGrayUtils.isOneEnabled()) {
            return "1.1";
        } else {
            return null;
        }
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public BaseOdysseyBottomBar getBottomBar(@NonNull Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-151365865")) {
            return (BaseOdysseyBottomBar) surgeon.surgeon$dispatch("-151365865", new Object[]{this, context});
        }
        // A new bar is created on every call and tagged with the parent page id home_odyssey.
        log("createOdysseyBottomBar");
        OdysseyBottomBar odysseyBottomBar = new OdysseyBottomBar(context);
        odysseyBottomBar.setParentPageId("home_odyssey");
        return odysseyBottomBar;
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public void requestApi(@NonNull JSONObject params, @NonNull Callback<JSONObject> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "980476795")) {
            surgeon.surgeon$dispatch("980476795", new Object[]{this, params, callback});
            return;
        }
        // Deletes work feed items and reports a behavior for each one. params.feedItems must be a
        // non-empty array of objects with non-empty itemId and categoryId. The optional strings
        // categoryPath, traceId, subCategoryId, behaviorType and behaviorData feed the report.
        try {
            log("deleteWorkFeed 开始处理，params:", params.toString());
            JSONArray feedItems = params.optJSONArray("feedItems");
            if (feedItems == null || feedItems.length() == 0) {
                log("deleteWorkFeed 参数校验失败: feedItems is null or empty, feedItems=", feedItems == null ? "null" : String.valueOf(feedItems.length()));
                callback.onException("ERR_PARAM", "feedItems is required and must not be empty");
                return;
            }
            log("deleteWorkFeed 开始处理，feedItems 数量:", String.valueOf(feedItems.length()));
            // Validation happens per item inside the loop, so a bad entry stops the call with
            // ERR_PARAM after earlier entries were already deleted and reported. Example: with
            // three items where index 2 lacks categoryId, items 0 and 1 are deleted and reported,
            // then the call fails with "categoryId is required at index 2".
            for (int i = 0; i < feedItems.length(); i++) {
                JSONObject feedItem = feedItems.optJSONObject(i);
                if (feedItem == null) {
                    log("deleteWorkFeed 参数校验失败: feedItem at index ", String.valueOf(i), " is null");
                    callback.onException("ERR_PARAM", "feedItem at index " + i + " is null");
                    return;
                }
                // With a null fallback, a missing key yields null, which isEmpty treats as empty.
                String itemId = feedItem.optString("itemId", null);
                if (TextUtils.isEmpty(itemId)) {
                    log("deleteWorkFeed 参数校验失败: itemId is empty at index ", String.valueOf(i), ", feedItem=", feedItem.toString());
                    callback.onException("ERR_PARAM", "itemId is required at index " + i);
                    return;
                }
                String categoryId = feedItem.optString("categoryId", null);
                if (TextUtils.isEmpty(categoryId)) {
                    log("deleteWorkFeed 参数校验失败: categoryId is empty at index ", String.valueOf(i), ", itemId=", itemId);
                    callback.onException("ERR_PARAM", "categoryId is required at index " + i);
                    return;
                }
                log("deleteWorkFeed 处理 feedItem: itemId=", itemId, ", categoryId=", categoryId);
                // Local deletion and the behavior report are each wrapped separately. A failure in
                // either is only logged, the loop moves on, and the caller still gets onSuccess.
                try {
                    WorkFeedRepository.INSTANCE.deleteFeed(itemId);
                    log("deleteWorkFeed 本地删除成功: itemId=", itemId);
                } catch (Exception e) {
                    log("deleteWorkFeed 本地删除异常: itemId=", itemId, ", error=", CommonUtils.getStackMsg(e));
                }
                try {
                    String categoryPath = feedItem.optString("categoryPath", null);
                    String traceId = feedItem.optString("traceId", null);
                    String subCategoryId = feedItem.optString("subCategoryId", null);
                    String behaviorTypeStr = feedItem.optString("behaviorType", null);
                    String behaviorDataStr = feedItem.optString("behaviorData", null);
                    // behaviorType falls back to VIEW when it is absent, empty or not recognized
                    // by fromString.
                    RecBehaviorTypeEnum recBehaviorTypeEnum = RecBehaviorTypeEnum.VIEW;
                    if (!TextUtils.isEmpty(behaviorTypeStr)) {
                        recBehaviorTypeEnum = RecBehaviorTypeEnum.Companion.fromString(behaviorTypeStr);
                        if (recBehaviorTypeEnum == null) {
                            log("deleteWorkFeed behaviorType 解析失败，使用默认值 VIEW: behaviorTypeStr=", behaviorTypeStr);
                            recBehaviorTypeEnum = RecBehaviorTypeEnum.VIEW;
                        }
                    }
                    RecBehaviorData recBehaviorData = new RecBehaviorData();
                    // behaviorData is parsed with Gson. Absent, empty or unparsable input, or a
                    // JSON null, all leave an empty RecBehaviorData.
                    if (!TextUtils.isEmpty(behaviorDataStr)) {
                        try {
                            recBehaviorData = new Gson().fromJson(behaviorDataStr, RecBehaviorData.class);
                            if (recBehaviorData == null) {
                                recBehaviorData = new RecBehaviorData();
                            }
                        } catch (Exception e) {
                            log("deleteWorkFeed behaviorData 解析失败，使用空对象: behaviorDataStr=", behaviorDataStr, ", error=", CommonUtils.getStackMsg(e));
                            recBehaviorData = new RecBehaviorData();
                        }
                    }
                    UploadBehaviorUtils uploadBehaviorUtils = UploadBehaviorUtils.INSTANCE;
                    // An empty subCategoryId is sent as null. categoryPath and traceId are passed
                    // on unchanged and may be null.
                    uploadBehaviorUtils.uploadBehavior(itemId, categoryId, TextUtils.isEmpty(subCategoryId) ? null : subCategoryId, categoryPath, traceId, recBehaviorTypeEnum, recBehaviorData);
                    log("deleteWorkFeed 上报成功: itemId=", itemId);
                } catch (Exception e) {
                    log("deleteWorkFeed 上报异常: itemId=", itemId, ", error=", CommonUtils.getStackMsg(e));
                }
            }
            log("deleteWorkFeed 处理完成，共处理 ", String.valueOf(feedItems.length()), " 个 feedItem");
            // Success carries an empty JSON object; no per-item delete or report failure reaches
            // the caller.
            callback.onSuccess(new JSONObject());
        } catch (Exception e) {
            // Errors outside the per-item try blocks land here and are reported as ERR_UNKNOWN.
            log("deleteWorkFeed 处理异常: ", CommonUtils.getStackMsg(e));
            callback.onException("ERR_UNKNOWN", "deleteWorkFeed error: " + e.getMessage());
        }
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public boolean isDebugEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        // Reads the value that setNotifyEnabled stores. Until that value is first written, the
        // config flag under group general supplies the default.
        return InstrumentAPI.support(surgeon, "-148192609") ? ((Boolean) surgeon.surgeon$dispatch("-148192609", new Object[]{this})).booleanValue() : PreferenceUtils.getBoolean("odyssey_default_open_one_when_launch_switch_value_sp_key", GaeaConfigInterface.getInstance().getBoolean("general", "enable_default_open_odyssey_1010_android", false, true));
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public BaseOdysseyFragment getCurrentFragment() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "891233841")) {
            return (BaseOdysseyFragment) surgeon.surgeon$dispatch("891233841", new Object[]{this});
        }
        // Records a creation event and returns a new fragment on every call: OneFragment while One
        // is enabled, OdysseyFragment otherwise.
        log("createOdysseyFragment");
        Logger5.record("odyssey_fragment_create", null);
        if (OdysseyGrayUtils.isOneEnabled()) {
            return new OneFragment();
        }
        return new OdysseyFragment();
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public List<OdysseyTab> getTabs(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1242225352")) {
            return (List) surgeon.surgeon$dispatch("-1242225352", new Object[]{this, context});
        } else if (context == null) {
            return null;
        } else {
            if (OdysseyGrayUtils.isOneEnabled() && OdysseyGrayUtils.isOneTabsEnabled()) {
                return TabProviderHolder.INSTANCE.getTabs(context);
            }
            return null;
        }
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public boolean isForeground() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "89396147")) {
            return ((Boolean) surgeon.surgeon$dispatch("89396147", new Object[]{this})).booleanValue();
        }
        // The result is the Odyssey enable switch, not any activity state, and it is logged on
        // each call.
        boolean odysseyEnable = OdysseyGrayUtils.isOdysseyEnable();
        OdysseyInterfaceImpl.log("isOdysseyEnable: ", String.valueOf(odysseyEnable));
        return odysseyEnable;
    }

    /**
     * Throws IllegalStateException in every running mode except release mode; in release mode it only logs.
     */
    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public void onActivityStarted(@NonNull Activity activity) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "635491755")) {
            surgeon.surgeon$dispatch("635491755", new Object[]{this, activity});
            return;
        }
        log("nav2IMFeed");
        if (Doraemon.getRunningMode() != Doraemon.MODE_RELEASE) {
            throw new IllegalStateException("IM feed page is removed");
        }
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public void onActivityCreated(@NonNull Activity activity, @NonNull Bundle bundle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1447792281")) {
            surgeon.surgeon$dispatch("-1447792281", new Object[]{this, activity, bundle});
            return;
        }
        log("nav2IMFeedCategory");
        // Routes a category request. With One enabled, a non-empty categoryType opens the cid
        // conversation as a panel page through IMInterface, while no categoryType opens
        // OneIMAgentActivity with the whole bundle. With One disabled, CategoryActivity starts
        // with the bundle as its extras.
        if (OdysseyGrayUtils.isOneEnabled()) {
            String categoryType = bundle.getString("categoryType");
            if (!TextUtils.isEmpty(categoryType)) {
                log("nav2IMFeedCategory type:", categoryType);
                // cid is passed on as read, so it is null when the bundle has no such key.
                String cid = bundle.getString("cid");
                Bundle panelOptions = new Bundle();
                panelOptions.putString("target", "panel");
                IMInterface.getInstance().openUrlPage(activity, cid, panelOptions, false);
                return;
            }
            openOneIMAgent(activity, bundle);
            return;
        }
        Intent intent = new Intent(activity, CategoryActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public void openConversation(@NonNull Context context, @NonNull Conversation conversation, @Nullable Bundle bundle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-315852634")) {
            surgeon.surgeon$dispatch("-315852634", new Object[]{this, context, conversation, bundle});
        } else if (OdysseyGrayUtils.isOneEnabled()) {
            // The caller's bundle is copied into a new one, so adding cid leaves the caller's
            // bundle unchanged.
            Bundle extras = new Bundle();
            if (bundle != null) {
                extras.putAll(bundle);
            }
            extras.putString("cid", conversation.conversationId());
            openOneIMAgent(context, extras);
        } else {
            // Without One, the conversation is first posted on the event bus with init params
            // built from the bundle. Then the main module's onAppAttach runs with the caller's
            // bundle.
            EventBus.getDefault().post(new ConversationEvent(conversation, true, IMFeedInitParams.createFromBundle(bundle)));
            MainModuleInterface.getInstance().onAppAttach(context, bundle);
        }
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public void bindConversation(@NonNull String conversationId, @NonNull final IOdysseyCallback iOdysseyCallback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1865722258")) {
            surgeon.surgeon$dispatch("-1865722258", new Object[]{this, conversationId, iOdysseyCallback});
        } else if (OdysseyGrayUtils.isOneEnabled()) {
            // With One enabled, notifications for this conversation are set to not muted, using
            // the current top activity.
            IMInterface.getInstance().setNotificationMuted(NetworkUtils.getTopActivity(), conversationId, false);
        } else {
            // Otherwise the conversation is loaded through the IM conversation service. A non-null
            // result is posted on the event bus before the callback reports success; a null result
            // or an exception reports failure with a message.
            IMEngine.getIMService(ConversationService.class).getConversation(new Callback<Conversation>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onSuccess(Conversation conversation) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "1958614143")) {
                        surgeon.surgeon$dispatch("1958614143", new Object[]{this, conversation});
                        return;
                    }
                    if (conversation != null) {
                        EventBus.getDefault().post(new ConversationEvent(conversation, true, null));
                        iOdysseyCallback.onCallback(true, null, "success");
                    } else {
                        iOdysseyCallback.onCallback(false, null, "conversation is null");
                    }
                }

                @Override
                public void onException(String code, String message) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-589208013")) {
                        surgeon.surgeon$dispatch("-589208013", new Object[]{this, code, message});
                        return;
                    }
                    OdysseyInterfaceImpl.logInfo("conversation found exception:", code, message);
                    iOdysseyCallback.onCallback(false, null, "conversation found exception");
                }

                @Override // com.alibaba.wukong.Callback
                public void onProgress(Conversation conversation, int i) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "1334320224")) {
                        surgeon.surgeon$dispatch("1334320224", new Object[]{this, conversation, Integer.valueOf(i)});
                    }
                }
            }, conversationId);
        }
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public void refresh() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1577119500")) {
            surgeon.surgeon$dispatch("-1577119500", new Object[]{this});
            return;
        }
        log("preloadFirstPage");
        // Preloads the LEARN first page only when Odyssey is enabled and delayed preload is off;
        // each skip is logged.
        if (!OdysseyGrayUtils.isOdysseyEnable()) {
            log("preloadFirstPage, odyssey not enable");
        } else if (OdysseyGrayUtils.enableDelayPreload()) {
            log("preloadFirstPage, enableDelayPreload");
        } else {
            FirstPagePreloader.INSTANCE.preload(EnumFeedScene.LEARN);
        }
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public void switchConversation(@NonNull String conversationId) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1802720685")) {
            surgeon.surgeon$dispatch("1802720685", new Object[]{this, conversationId});
        } else if (OdysseyGrayUtils.isRecentHistoryReportEnabled() && OdysseyInterface.getInstance().isForeground()) {
            RecentHistoryReportManager.getInstance().report(conversationId);
        }
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public void addListener(@NonNull IOdysseyListener iOdysseyListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "985657737")) {
            surgeon.surgeon$dispatch("985657737", new Object[]{this, iOdysseyListener});
        } else {
            // Listeners are kept by OdysseyBootstrap, the same component that release and
            // onApplicationCreate initialize.
            OdysseyBootstrap.addListener(iOdysseyListener);
        }
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public boolean isEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-140519756")) {
            return ((Boolean) surgeon.surgeon$dispatch("-140519756", new Object[]{this})).booleanValue();
        }
        // Delegates to the general enable switch. This is a different switch from the Odyssey
        // enable switch used by isForeground and refresh.
        return OdysseyGrayUtils.isEnabled();
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public boolean isOnline() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1497737484")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1497737484", new Object[]{this})).booleanValue();
        }
        // Delegates straight to the online switch in OdysseyGrayUtils.
        return OdysseyGrayUtils.isOnline();
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public boolean isInitialized() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "373990830")) {
            return ((Boolean) surgeon.surgeon$dispatch("373990830", new Object[]{this})).booleanValue();
        }
        // Returns the One switch, the same value that getOneVersion and getCurrentFragment branch
        // on.
        return OdysseyGrayUtils.isOneEnabled();
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public void fetchCurrentUser(@NonNull Callback<OdysseyUser> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-149763684")) {
            surgeon.surgeon$dispatch("-149763684", new Object[]{this, callback});
            return;
        }
        // The callback is passed straight through to LearnFeedRepository's learn feed info fetch.
        LearnFeedRepository.INSTANCE.fetchLearnFeedInfo(callback);
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    @Nullable
    public IFeedNotifyManager getFeedNotifyManager() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1126504966")) {
            return (IFeedNotifyManager) surgeon.surgeon$dispatch("-1126504966", new Object[]{this});
        }
        // Returns the shared FeedNotifyHolder instance.
        return FeedNotifyHolder.INSTANCE;
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public void onApplicationCreate() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "591788883")) {
            surgeon.surgeon$dispatch("591788883", new Object[]{this});
            return;
        }
        // The superclass hook runs before bootstrap initialization.
        super.onApplicationCreate();
        OdysseyBootstrap.tryInit();
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public void invokeJSApi(@NonNull String apiName, @NonNull JSONObject params, String callbackId, Callback<JSONObject> callback) throws JSONException {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1936486234")) {
            surgeon.surgeon$dispatch("-1936486234", new Object[]{this, apiName, params, callbackId, callback});
            return;
        }
        // Every JS API call goes to OdysseyJSFuncBridge together with its callback id. The method
        // declares JSONException and does not catch it here.
        OdysseyJSFuncBridge.INSTANCE.handle(apiName, params, callbackId, callback);
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public boolean isTablet() {
        ISurgeon surgeon = $surgeonFlag;
        // True on a tablet, and also whenever the registered instance's isInitialized is true.
        return InstrumentAPI.support(surgeon, "-1172830692") ? ((Boolean) surgeon.surgeon$dispatch("-1172830692", new Object[]{this})).booleanValue() : OdysseyGrayUtils.isTablet() || OdysseyInterface.getInstance().isInitialized();
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public <T extends IOdysseyService> void registerService(@NonNull Class<T> cls, @NonNull T t) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-329687153")) {
            surgeon.surgeon$dispatch("-329687153", new Object[]{this, cls, t});
            return;
        }
        // Registration is kept in OdysseyServiceRegistry under the given class.
        OdysseyServiceRegistry.INSTANCE.registerService(cls, t);
    }

    @Override // com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
    public void setUser(@NonNull OdysseyUser info) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "474972896")) {
            surgeon.surgeon$dispatch("474972896", new Object[]{this, info});
            return;
        }
        // Passes the user info to the update of LearnFeedRepository's learn feed info holder.
        LearnFeedRepository.INSTANCE.getLearnFeedInfoHolder().update(info);
    }
}
