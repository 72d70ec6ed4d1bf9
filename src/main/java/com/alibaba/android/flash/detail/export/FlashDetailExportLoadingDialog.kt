/*
 * A loading dialog for exports, built from its own layout and style and centered in the window. If
 * the layout has a close view, tapping it dismisses the dialog.
 */
package com.alibaba.android.flash.detail.export

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.alibaba.android.dingtalkbase.widgets.dialog.DDDialog
import unnamed.LayoutIds
import unnamed.StyleIds
import unnamed.ViewIds

internal class FlashDetailExportLoadingDialog(context: Context) : DDDialog(context, StyleIds.FlashDetailExportLoadingDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.dialog_flash_detail_export_loading)
        window?.setGravity(Gravity.CENTER)

        findViewById<View>(ViewIds.tv_close)?.apply {
            setOnClickListener {
                dismiss()
            }
        }
    }

    companion object
}
