/*
 * Mutable holder for one settings-page entry, filled through its set functions, often inside
 * buildDiscoveryModel's apply block. Most properties have private setters, so outside code changes
 * them only through those explicit functions. cubeId, title and subItems can be written directly.
 */
package com.alibaba.android.user.settings.dingtalkx.framework.model

import android.view.View
import unnamed.AdsModel
import unnamed.CubeIcon
import unnamed.InviteItem

/**
 * One entry (cube) of a settings-style page: its title, icon and colour, the ads badge on it,
 * and what a click does (a handler, else the link it opens).
 */
open class CubeModel {
    var cubeId: String? = null
    /**
     * Renames the generated JVM setter to assignTitle so it doesn't clash with the explicit
     * setTitle function below.
     */
    @set:JvmName("assignTitle")
    var title: String? = null
    var subtitle: String? = null
        private set
    var color: Int = 0
        private set
    var icon: String? = null
        private set
    var iconStyle: CubeIcon.IconStyle? = null
        private set
    var statistics: StatisticsModel? = null
        private set
    var onClick: ((View?) -> Boolean)? = null
        private set
    var link: String? = null
        private set
    var ads: AdsModel? = null
        private set
    var subItems: List<InviteItem>? = null

    fun setTitle(title: String?) { this.title = title }
    /**
     * Same effect as setTitle; it reads as a DSL call inside an apply block, e.g.
     * title("Members").
     */
    fun title(title: String?) { this.title = title }
    fun setSubtitle(subtitle: String?) { this.subtitle = subtitle }
    fun setColor(color: Int) { this.color = color }
    fun setIcon(icon: String?) { this.icon = icon }
    fun setIconStyle(style: CubeIcon.IconStyle?) { iconStyle = style }
    fun setStatistics(statistics: StatisticsModel?) { this.statistics = statistics }
    fun setOnClick(onClick: ((View?) -> Boolean)?) { this.onClick = onClick }
    /**
     * DSL form taking a non-null lambda, e.g. onClick { view -> true }.
     */
    fun onClick(onClick: (View?) -> Boolean) { this.onClick = onClick }
    fun setLink(link: String?) { this.link = link }
    fun setAds(ads: AdsModel?) { this.ads = ads }
}
