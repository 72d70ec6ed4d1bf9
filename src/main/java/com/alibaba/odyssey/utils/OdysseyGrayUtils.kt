/*
 * Reads the feed's switches and limits from the remote config on every call, with no cache here,
 * so a changed config value shows at the next call. The learn tab switch is written to a local
 * flag store instead. Authorization goes to an auth helper, and the tablet check reads the app
 * context's screen configuration.
 */
package com.alibaba.odyssey.utils

import android.content.res.Configuration
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import unnamed.AppContextHolder
import unnamed.GrayFlagStore
import unnamed.OdysseyAuthHelper

/**
 * The feed's gray switches: each is the config value of module "odyssey" under its own key, on by
 * default (off for the debug and delayed-preload ones); the learn tab switch is kept on the device.
 */
object OdysseyGrayUtils {
    /**
     * A missing key gives the default, which is true unless a caller passes false. For example,
     * with no "feed_error_toast" value isFeedErrorToastEnabled returns true.
     */
    private fun flag(key: String, default: Boolean = true): Boolean =
        GaeaConfigInterface.getInstance().getBoolean("odyssey", key, default)

    /**
     * This only writes the flag; nothing in this object reads that key back.
     */
    @JvmStatic fun setLearnTabEnable(enable: Boolean) = GrayFlagStore.putBoolean("odyssey_learn_tab_enable", enable)
    /**
     * This is not a config switch: the answer comes from the auth helper.
     */
    @JvmStatic fun isOneAuthorized(): Boolean = OdysseyAuthHelper.isAuthorized()
    @JvmStatic fun isDiscoveryEntranceEnabled() = flag("discovery_entrance")
    @JvmStatic fun isMultiFeedAppLinkEnabled() = flag("multi_feed_app_link")
    @JvmStatic fun isAppLinkSourceEnabled() = flag("app_link_source")
    @JvmStatic fun isAppLinkDisplayOptionEnabled() = flag("app_link_display_option")
    @JvmStatic fun isAppLinkSubCategoryEnabled() = flag("app_link_sub_category")
    @JvmStatic fun isFeedErrorToastEnabled() = flag("feed_error_toast")
    @JvmStatic fun isFeaturedGuideEnabled() = flag("featured_guide")
    @JvmStatic fun isOneEnabled() = flag("one")
    @JvmStatic fun isOneTabsEnabled() = flag("one_tabs")
    /**
     * isOdysseyEnable and isEnabled read the same key with the same default, so they can differ
     * only if the config changes between the two calls.
     */
    @JvmStatic fun isOdysseyEnable() = flag("odyssey")
    @JvmStatic fun isRecentHistoryReportEnabled() = flag("recent_history_report")
    @JvmStatic fun isEnabled() = flag("odyssey")
    @JvmStatic fun isOnline() = flag("online")
    @JvmStatic fun enableDelayPreload() = flag("delay_preload", false)
    @JvmStatic fun isTrackOnlyWhenVisible() = flag("track_only_when_visible")
    @JvmStatic fun isUtArgsFetcherEnabled() = flag("ut_args_fetcher")
    @JvmStatic fun isPreloadEnabled() = flag("preload")
    @JvmStatic fun isWorkFeedUnreadEnabled() = flag("work_feed_unread")
    @JvmStatic fun isPostShowEventEnabled() = flag("post_show_event")
    @JvmStatic fun isDiscoverGuideEnabled() = flag("discover_guide")
    @JvmStatic fun isVolumeKeyUnmuteEnabled() = flag("volume_key_unmute")
    @JvmStatic fun isSubFeedKeyDownEnabled() = flag("sub_feed_key_down")
    @JvmStatic fun isDslDrivenPagerEnabled() = flag("dsl_driven_pager", false)
    @JvmStatic fun isNewFullScreenUrlEnabled() = flag("new_full_screen_url")
    @JvmStatic fun isPreIntentEnabled() = flag("pre_intent")
    @JvmStatic fun enableFeaturedGuide() = flag("enable_featured_guide")
    @JvmStatic fun fixFeaturedGuideGradient() = flag("fix_featured_guide_gradient")
    @JvmStatic fun fixFeaturedGuideTopCover() = flag("fix_featured_guide_top_cover")
    @JvmStatic fun hideAvatarWhenScroll() = flag("hide_avatar_when_scroll")
    @JvmStatic fun isDualFeedPageEnabled() = flag("dual_feed_page")
    @JvmStatic fun isConvCompletionEnabled() = flag("conv_completion")
    @JvmStatic fun isMessageAbstractEnabled() = flag("message_abstract")
    @JvmStatic fun isDefaultOpenOneSwitchEnabled() = flag("default_open_one_switch")
    @JvmStatic fun isSmallAvatarStyle() = flag("small_avatar_style")
    @JvmStatic fun isAvatarOverlapEnabled() = flag("avatar_overlap")
    @JvmStatic fun isOutlinedLikeIconEnabled() = flag("outlined_like_icon")
    @JvmStatic fun isLikedCountFromOrgEnabled() = flag("liked_count_from_org")

    /**
     * These return the raw config strings, and an unset key gives an empty string, so any number
     * parsing, and its failure, falls to the caller.
     */
    @JvmStatic fun defaultHomeGuideCountLimit(): String = GaeaConfigInterface.getInstance().getString("odyssey", "default_home_guide_count_limit", "")
    @JvmStatic fun defaultHomeGuideExposeLimit(): String = GaeaConfigInterface.getInstance().getString("odyssey", "default_home_guide_expose_limit", "")
    @JvmStatic fun defaultHomeGuideIntervalHours(): String = GaeaConfigInterface.getInstance().getString("odyssey", "default_home_guide_interval_hours", "")

    /** A tablet: the smallest screen side is 600dp or more. */
    @JvmStatic
    fun isTablet(): Boolean {
        // The configuration is read at call time, so it follows configuration changes.
        val config: Configuration = AppContextHolder.getInstance().getContext().resources.configuration
        // smallestScreenWidthDp is the shorter screen side and does not change on rotation. A
        // 400x800dp screen gives 400 and is not a tablet; a 600x960dp screen gives 600 and is one.
        return config.smallestScreenWidthDp >= 600
    }
}
