/*
 * Extension properties that read a toolbar item's sub-items and its extension-map flags and JSON
 * entries.
 */
package unnamed

import com.alibaba.android.dingtalkim.base.shortcut.`object`.ToolbarItemObject
import com.alibaba.android.dingtalkim.chat.toolbar.bean.LeftIconAnimInfo
import com.alibaba.android.dingtalkim.chat.toolbar.bean.ToolbarInteractStatusInfo
import com.alibaba.android.dingtalkim.chat.toolbar.bean.ToolbarParentItem
import com.alibaba.fastjson.TypeReference

val ToolbarItemObject.isParentItem: Boolean get() = this is ToolbarParentItem

/**
 * Zero for a non-parent item and for a parent whose subItems is null.
 */
val ToolbarItemObject.subItemCount get() = if (isParentItem) (this as ToolbarParentItem).subItems?.size ?: 0 else 0

val ToolbarItemObject.subItems: List<ToolbarItemObject>? get() = if (isParentItem) (this as? ToolbarParentItem)?.subItems else null

val ToolbarItemObject.hasSubItems: Boolean get() = subItemCount > 0

val ToolbarItemObject.isActionDisabledInSettings: Boolean get() {
    // True only when the "disableActionInSettingsPage" entry is the string "1"; a missing map or
    // key gives false.
    return extension?.get("disableActionInSettingsPage") == "1"
}

val ToolbarItemObject.interactStatusMap: Map<String, ToolbarInteractStatusInfo>? get() {
    // A missing map, missing key or empty string gives null without parsing; otherwise the
    // JsonUtils result is returned as is, and leftIconAnimInfo reads "leftIconAnim" the same way.
    val jsonExt = extension?.get("interactPluginStatus") ?: return null
    if (jsonExt.isNullOrEmpty())
        return null

    val map = JsonUtils.parseObject(jsonExt, object : TypeReference<Map<String, ToolbarInteractStatusInfo>?>() {})
    return map
}

val ToolbarItemObject.leftIconAnimInfo: LeftIconAnimInfo? get() {
    val jsonExt = extension?.get("leftIconAnim") ?: return null
    if (jsonExt.isNullOrEmpty())
        return null

    val animInfo = JsonUtils.parseObject(jsonExt, object : TypeReference<LeftIconAnimInfo>() {})
    return animInfo
}
