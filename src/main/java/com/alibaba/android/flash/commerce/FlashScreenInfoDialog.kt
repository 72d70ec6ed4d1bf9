package com.alibaba.android.flash.commerce

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import com.alibaba.android.dingtalkui.dialog.DtCommonDialogFragment
import com.alibaba.android.flash.idl.model.GetScreenInfoResponseModel
import unnamed.FlashLogger

/**
 * The minutes home's screen-info notice, built from the GetScreenInfoResponseModel in its
 * arguments ("arg_key_data"); its button opens the notice's page.
 */
class FlashScreenInfoDialog : DtCommonDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val info = arguments?.getSerializable("arg_key_data") as? GetScreenInfoResponseModel
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(info?.title)
            .setMessage(info?.content)
        val url = info?.jumpUrl
        if (!url.isNullOrEmpty()) {
            builder.setPositiveButton(info.buttonText) { _, _ -> FlashLogger.openUrl(requireContext(), url) }
        }
        return builder.create()
    }
}
