/*
 * Shows a bottom sheet that hosts either an offline list fragment or a portal fragment, chosen
 * from the "offline" and "bizType" arguments and a feature flag. The sheet closes itself when a
 * local broadcast with the action "com.flash.minutes.hide.detail.dialog" arrives. The receiver is
 * registered in onActivityCreated and removed in onDestroy, so it lives as long as the fragment.
 * The three overrides at the end fix the look, whatever the theme: the dark-style background,
 * wrap-content height and a hidden anchor.
 */
package com.alibaba.dingtalk.flashminutes.list

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.dingtalk.flashminutes.engine.offlineflashminutes.OfflineFlashMinutesBizType
import com.alibaba.dingtalk.flashminutes.list.base.AbstractBottomSheetDialogContainerFragment
import com.alibaba.dingtalk.flashminutes.list.local.FlashMinutesListParams
import com.alibaba.dingtalk.flashminutes.list.local.offline.OfflineFlashMinutesBottomListFragment
import com.alibaba.dingtalk.flashminutes.list.local.portal.FlashMinutesPortalBottomFragment
import com.alibaba.dingtalk.flashminutes.list.local.portal.FlashMinutesPortalBottomFragmentV2
import unnamed.ContextUtils
import unnamed.FeatureFlags
import unnamed.R

class FlashMinutesListBottomDialogContainerFragment : AbstractBottomSheetDialogContainerFragment() {
    /**
     * Held so onDestroy can unregister the same instance; null before onActivityCreated and after
     * onDestroy.
     */
    private var receiver: BroadcastReceiver? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val filter = IntentFilter()
        filter.addAction("com.flash.minutes.hide.detail.dialog")
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == "com.flash.minutes.hide.detail.dialog") {
                    dismiss()
                }
            }
        }
        LocalBroadcastManager.getInstance(ContextUtils.getAppContext()).registerReceiver(receiver!!, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        receiver?.let { LocalBroadcastManager.getInstance(ContextUtils.getAppContext()).unregisterReceiver(it) }
        receiver = null
    }

    override fun createContentFragment(): Fragment {
        // Written into the same Bundle that is handed to the child at the end, so the child sees
        // this config; if there are no arguments, nothing is stored.
        arguments?.putSerializable("config", FlashMinutesListParams(false, true, false))
        val isOffline = arguments?.getBoolean("offline") ?: false
        val bizType = arguments?.getString("bizType")
        var fragment =
            if (isOffline && bizType?.toIntOrNull() != OfflineFlashMinutesBizType.OfflineFlashMinutes.type) {
                OfflineFlashMinutesBottomListFragment()
            } else {
                if (FeatureFlags.isPortalV2()) FlashMinutesPortalBottomFragmentV2()
                else FlashMinutesPortalBottomFragment()
            }
        // The child shares this fragment's Bundle object rather than a copy.
        fragment.arguments = arguments
        return fragment
    }

    /**
     * Always uses this drawable, where the parent switches on dark mode.
     */
    override fun getBackgroundRes(): Int {
        return R.drawable.flash_minutes_bg_running_controller_top_corner_drawable_v2
    }

    override fun getHeightMode(): Int {
        return HEIGHT_MODE_WRAP_CONTENT
    }

    override fun isAnchorVisible(): Boolean {
        return false
    }
}
