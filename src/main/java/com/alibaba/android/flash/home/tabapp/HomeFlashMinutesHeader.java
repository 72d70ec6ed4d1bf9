/*
 * Builds the home page header as a view model holding either a device title view or a plain
 * subtitle, an optional AI ask button, a more button, and an upload button shown while files are
 * uploading. The constructor picks the title mode, builds the model and registers for upload count
 * changes; destroyHeader undoes the registration and unbinds the title view. onUploadCountChanged
 * adds, updates or removes the upload button from the live count. Clicks either open pages through
 * the host context or pass the more action on to an IFlashHomeHeaderListener.
 */
package com.alibaba.android.flash.home.tabapp;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkbase.widgets.header.BaseXHomeHeader;
import com.alibaba.android.dingtalkbase.widgets.header.model.HomeHeaderViewModel;
import com.alibaba.android.flash.home.dinger.device.FlashHomeTitleView;
import com.alibaba.android.flash.home.upload.IUploadChangeListener;
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;

import unnamed.ResourceUtils;
import unnamed.DingerUtils;
import unnamed.FileUploadManager;
import unnamed.ActionButtonModel;
import unnamed.StringIds;
import unnamed.TrackParamsBuilder;
import unnamed.FlashLogger;
import unnamed.DingerService;
import unnamed.ConfFeatureFlags;
import unnamed.RuntimeFlags;

public class HomeFlashMinutesHeader extends BaseXHomeHeader implements IUploadChangeListener {

    public HomeHeaderViewModel viewModel;
    public ActionButtonModel moreItem;
    public ActionButtonModel aiAskItem;
    public ActionButtonModel uploadItem;
    public IFlashHomeHeaderListener headerListener;
    /**
     * Field initializers run after super() returns and before the rest of the constructor body, so
     * both flags are already set when setupHeaderModel reads them.
     */
    public final boolean aiAskEnabled = ConfFeatureFlags.isFlashHomeAiAskEnabled();
    /**
     * While this is false, the header registers with FileUploadManager and tracks the upload
     * count; while it is true, no upload button is ever added.
     */
    public final boolean uploadDisabled = ConfFeatureFlags.isUploadToOssEnabled();
    public FlashHomeTitleView titleView;
    /**
     * Fixed at construction. It chooses between the title view anchor and the subtitle, and
     * destroyHeader checks it again.
     */
    public boolean titleViewEnabled;

    public HomeFlashMinutesHeader(Context context) {
        this(context, null);
    }

    public HomeFlashMinutesHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeFlashMinutesHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be set before setupHeaderModel, which reads it to choose the anchor or the
        // subtitle.
        titleViewEnabled = DingerUtils.isDeviceConnected();

        setupHeaderModel();

        // Registered after the model is built, so callbacks arriving from here on find viewModel
        // set.
        if (!uploadDisabled) {
            FileUploadManager.Companion.getInstance().addUploadChangeListener(this);
        }
    }

    public View getMoreView() {
        return getActionBtn2();
    }

    private void onSearchClick(View v) {
        TrackParamsBuilder.trackClick("search");
        FlashLogger.openUrl(getContext(),
                RuntimeFlags.environment == RuntimeFlags.preEnvironment
                        ? "https://pre.app.example/flash-minutes-search/index.html?dd_full_screen=true&dd_nav_translucent=true"
                        : "https://app.example/flash-minutes-search/index.html?dd_full_screen=true&dd_nav_translucent=true");
    }

    private void onAiAskClick(View v) {
        TrackParamsBuilder.trackClick("ai_ask_home_btn");
        if (hostContext instanceof Activity) {
            FlashLogger.log("HomeFlashMinutesHeader", "HomeFlashMinutesHeader, nav2AiAskPage");
            FlashLogger.navToAiAskPage(hostContext, null, false, false);
        }
    }

    private void onMoreClick(View v) {
        if (hostContext instanceof Activity) {
            FlashLogger.log("HomeFlashMinutesHeader", "HomeFlashMinutesHeader, showFlashHomeMoreMenu");
            if (headerListener != null) {
                headerListener.showMoreMenu();
            }
        }
    }

    private void onUploadClick(View v) {
        if (hostContext instanceof Activity) {
            FlashLogger.log("HomeFlashMinutesHeader", "HomeFlashMinutesHeader, nav2FileTransferListPage");
            SpaceInterface.getInstance().navToFileTransferListPage(hostContext);
        }
    }

    public final void setupHeaderModel() {
        HomeHeaderViewModel.Builder builder = HomeHeaderViewModel.createBuilder().setVisible(false)
                .setSwitchOn(false).setHasBadge(false).setGuideShown(true);

        if (ConfFeatureFlags.isFlashHomeSearchEnabled()) {
            // The search action is attached through the builder's more click listener.
            builder.setMoreClickListener(v -> onSearchClick(v));
        }

        if (titleViewEnabled) {
            titleView = new FlashHomeTitleView(getContext(), null, 0, true);
            builder.setAnchorView(titleView);
        } else {
            builder.setSubtitle(ResourceUtils.getString(StringIds.dt_conf_ai_minutes));
        }

        viewModel = builder.build();

        if (aiAskEnabled) {
            // Kept across repeated calls to setupHeaderModel, so the same item instance is added
            // each time.
            if (aiAskItem == null) {
                aiAskItem = ActionButtonModel.builder().withType("flash_minute_ai_ask").withIconFont(ResourceUtils.getString(StringIds.ding_icons_DingTalkAI_L_outlined)).withClickListener(v -> onAiAskClick(v)).build();
            }
            viewModel.addItem(aiAskItem);
        }

        if (moreItem == null) {
            moreItem = ActionButtonModel.builder().withType("flash_minute_more").withIconFont(ResourceUtils.getString(StringIds.ding_icons_More_L_outlined)).withClickListener(v -> onMoreClick(v)).build();
        }
        viewModel.addItem(moreItem);

        applyViewModel(viewModel);

        // Show the upload entry right away if uploads are already running
        if (!uploadDisabled) {
            int uploadingCount = FileUploadManager.Companion.getInstance().getUploadingCount();
            if (uploadingCount > 0) {
                onUploadCountChanged(uploadingCount);
            }
        }
    }

    @Override
    public void onUploadCountChanged(int uploadingCount) {
        // Guards against a count arriving before setupHeaderModel has built the model.
        if (viewModel == null) {
            return;
        }
        FlashLogger.log("HomeFlashMinutesHeader", ("onUploadCountChanged，uploadingCount=" + uploadingCount));
        // Example: a count of 3 builds the upload item once, sets its badge to 3 and places it
        // with updateItem at index 0. A later count of 0 removes it by its type key,
        // "flash_minute_upload".
        if (uploadingCount > 0) {
            if (uploadItem == null) {
                uploadItem = ActionButtonModel.builder().withType("flash_minute_upload").withIconFont(ResourceUtils.getString(StringIds.ding_icons_UploadDownload_L_outlined)).withClickListener(v -> onUploadClick(v)).build();
            }
            uploadItem.setBadgeCount(uploadingCount);
            viewModel.updateItem(0, uploadItem);
        } else {
            viewModel.removeItemByKey("flash_minute_upload");
        }

        // A count of zero or below also calls onActivityPreload on the host, but only when the
        // host is an Activity.
        if (uploadingCount <= 0) {
            if (hostContext instanceof Activity) {
                FlashLogger.log("HomeFlashMinutesHeader", "HomeFlashMinutesHeader, nav2HomePage from upload");
                MainModuleInterface.getInstance().onActivityPreload((Activity) hostContext, null);
            }
        }
    }

    /**
     * Unregisters under the same flag check used at registration, so a listener that was added is
     * also removed.
     */
    public void destroyHeader() {
        if (titleViewEnabled && titleView != null) {
            titleView.unbindService();
        }
        if (!uploadDisabled) {
            FileUploadManager.Companion.getInstance().removeUploadChangeListener(this);
        }
        onDestroy();
        headerListener = null;
    }

    /**
     * Has no effect when the header was built with the subtitle, since titleView then stays null.
     */
    public void updateTitle(@NonNull DingerService service) {
        if (titleView != null) {
            titleView.bindService(service);
        }
    }

    /**
     * The more button does nothing while no listener is set or after destroyHeader clears it, and
     * also when the host is not an Activity.
     */
    public void setFlashHomeHeaderListener(IFlashHomeHeaderListener listener) {
        headerListener = listener;
    }

    public interface IFlashHomeHeaderListener {

        void showMoreMenu();
    }
}
