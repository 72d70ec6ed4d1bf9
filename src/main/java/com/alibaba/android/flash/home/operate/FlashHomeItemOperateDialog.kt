package com.alibaba.android.flash.home.operate

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Point
import android.view.Gravity
import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder

/**
 * The long-press menu of a flash home row, shown at the pressed point. A chosen entry is reported
 * with its menu id as "which".
 */
object FlashHomeItemOperateDialog {

    @JvmStatic
    fun show(context: Context, items: List<DtActionSheetItemBuilder>, listener: DialogInterface.OnClickListener, point: Point): AlertDialog {
        val labels = items.map { it.contentText ?: "" }.toTypedArray<CharSequence>()
        val dialog = AlertDialog.Builder(context)
            .setItems(labels) { dialog, which -> listener.onClick(dialog, items[which].id.toInt()) }
            .create()
        dialog.window?.let { window ->
            window.setGravity(Gravity.TOP or Gravity.START)
            window.attributes = window.attributes.apply {
                x = point.x
                y = point.y
            }
        }
        dialog.show()
        return dialog
    }
}
