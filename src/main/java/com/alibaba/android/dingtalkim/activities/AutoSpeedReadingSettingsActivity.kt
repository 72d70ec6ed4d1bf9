/*
 * Builds the auto speed-reading settings screen with three rows: link reading, chat record speed
 * reading and image identification. Each row is bound to its settings key only when ChatConfig
 * enables the feature. Otherwise the row is hidden. Link reading is a string setting whose default
 * comes from MediaConfig, and it is also hidden when auto summary is disabled. The other two rows
 * are switches that default to on.
 */
package com.alibaba.android.dingtalkim.activities

import android.view.View
import com.alibaba.android.dingtalkim.views.DtCardSettingItem
import unnamed.ChatConfig
import unnamed.IdRes3
import unnamed.LayoutRes3
import unnamed.MediaConfig

class AutoSpeedReadingSettingsActivity : IMSettingBaseActivity() {
    /**
     * Read once when the activity is constructed, not again on each initSettingItems call.
     */
    val isSummaryDisabled: Boolean = ChatConfig.isAutoSummaryDisabled()
    override fun getLayoutId(): Int {
        return LayoutRes3.activity_auto_speed_reading_settings;

    }

    override fun initSettingItems() {
        // All three rows are looked up before branching, so a disabled feature can still hide its
        // row with GONE.
        val linkReadingView = findViewById<DtCardSettingItem>(IdRes3.item_link_reading)
        val speedReadingView = findViewById<DtCardSettingItem>(IdRes3.item_chat_speed_reading)
        val imageIdentificationView = findViewById<DtCardSettingItem>(IdRes3.item_auto_image_identification)

        // 链接自动解读
        if (ChatConfig.isLinkReadingEnabled() && !isSummaryDisabled) {
            bindStringSetting(
                linkReadingView,
                "dt_im_enable_link_card_auto_summary",
                MediaConfig.getLinkReadingDefaultValue()
            )
        } else linkReadingView.visibility = View.GONE

        // 聊天记录自动速读
        if (ChatConfig.isChatSpeedReadingEnabled()) {
            bindSwitchSetting(
                speedReadingView,
                "dt_im_enable_merge_msg_list_auto_req_summary_card",
                true
            )
        } else speedReadingView.visibility = View.GONE

        // 智能识图开关
        if (ChatConfig.isImageIdentificationEnabled()) {
            bindSwitchSetting(
                imageIdentificationView,
                "dt_im_enable_photo_browser_auto_req_summary_card",
                true
            )
        } else imageIdentificationView.visibility = View.GONE
    }

    companion object
}
