/*
 * Shows one entry of a share panel inside a RecyclerView and runs that entry's share action when
 * tapped. The layout is chosen from a feature flag when the holder is built, and bindFunction
 * stores an IShareFunction and fills the label and icon views from it. The click listener set in
 * init reads that stored function, records statistics, and then either shares with the given
 * params or shows a toast. release destroys the function and clears it, so clicks after release do
 * nothing.
 */
package com.alibaba.android.flash.biz.share

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView
import com.alibaba.android.flash.biz.share.item.IShareFunction
import com.alibaba.android.flash.biz.share.item.IShareParams
import com.alibaba.android.flash.biz.share.item.OnShareDoneListener

import unnamed.ConfFeatureFlags
import unnamed.FlashLogger
import unnamed.LayoutIds
import unnamed.ResourceUtils
import unnamed.StringIds
import unnamed.ToastHelper
import unnamed.TrackParamsBuilder
import unnamed.ViewIds

open class ShareItemViewHolder(activity: Activity?, container: ViewGroup, params: IShareParams) : RecyclerView.ViewHolder(if (ConfFeatureFlags.isMinuteSharePanelUpgradeEnabled()) LayoutInflater.from(activity).inflate(LayoutIds.layout_flash_share_item_v2, container, false) else LayoutInflater.from(activity).inflate(LayoutIds.layout_flash_share_item, container, false)) {

    var textView: TextView? = itemView.findViewById(ViewIds.conf_share_item_text) // 纯文字
    var iconImage:ImageView?= itemView.findViewById(ViewIds.conf_share_item_icon_image) // 图片
    var iconFontView: IconFontTextView? = itemView.findViewById(ViewIds.conf_share_item_icon_font)

    /**
     * Null until bindFunction runs, and again after release; taps while it is null are ignored.
     */
    var shareFunction: IShareFunction? = null

    /**
     * Empty hook that runs when a share reports completion, so subclasses can override it.
     */
    open fun onShareDone() {

    }

    init {
        itemView.setOnClickListener {
            if (!ConfFeatureFlags.isMinuteSharePanelUpgradeEnabled()) {
                // for holder v1
                TrackParamsBuilder.track("click-chat")
            }
            // Stops here when nothing is bound, after the v1 click tracking above has already been
            // sent.
            val function = shareFunction ?: return@setOnClickListener
            if (function.isEnable) {
                val sourceId = params.itemData?.sourceId
                // The creator value is "1" only when the item's creator uid equals the current uid
                // as a string, and null itemData gives "0".
                TrackParamsBuilder.trackStatistics(function.statisticsValue, mapOf(
                        "source" to sourceId,
                        "creator" to if (params.itemData?.creatorUid == FlashLogger.currentUid().toString()) "1" else "0"
                ))
                function.doShare(params, object : OnShareDoneListener {
                    override fun onShareDone() {
                        this@ShareItemViewHolder.onShareDone()
                    }})
            } else {
                ToastHelper.show(ResourceUtils.getString(StringIds.dt_share_app_not_installed))
            }
        }
    }

    /**
     * Clearing the field after destroy makes a second call do nothing.
     */
    fun release() {
        shareFunction?.let {
            it.destroy()
            shareFunction = null
        }

    }

    fun bindFunction(m: IShareFunction?) {
        // A null argument leaves the previous function and the views unchanged.
        if (m == null) {
            return
        }
        shareFunction = m

        // label
        textView?.text = m.label

        // icon image
        m.drawableRes?.let {
            iconImage?.setImageResource(it)
            iconImage?.visibility = View.VISIBLE
            iconFontView?.visibility = View.GONE
        }
        // icon font
        m.iconRes?.let {
            iconFontView?.text = ResourceUtils.getString(it)
            iconFontView?.visibility = View.VISIBLE
            iconImage?.visibility = View.GONE
        }
        // icon background
        m.iconBgRes?.let {
            iconFontView?.setBackgroundResource(it)
        }
        // icon color
        m.iconColorRes?.let {
            iconFontView?.setTextColor(ResourceUtils.getColor(it))
        }

    }

}
