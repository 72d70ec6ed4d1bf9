package com.alibaba.android.flash.detail.export

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.alibaba.android.flash.detail.fragment.FlashDetailBaseFragment
import com.alibaba.android.flash.detail.fragment.FlashDetailCommonContainerFragment
import com.alibaba.android.teleconf.mozi.fragment.IDialogFragmentControl
import unnamed.ActivityUtils
import unnamed.ConfError
import unnamed.FlashExportService
import unnamed.FlashLogger
import unnamed.LayoutIds
import unnamed.ResourceUtils
import unnamed.StringIds
import unnamed.ViewIds

/**
 * Exports the transcript or the summary ("content_type" argument) of the detail page as a TXT
 * file through the page's export service, then closes its container dialog.
 */
internal class FlashDetailExportFragmentV2 : FlashDetailBaseFragment(), IExportListener {

    private var exportService: FlashExportService? = null

    override fun getLayoutId(): Int = LayoutIds.fragment_flash_detail_export_v2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = arguments?.getString("content_type") ?: "content"
        view.findViewById<TextView>(ViewIds.tv_export_title)?.text = ResourceUtils.getString(
            if (type == "summary") StringIds.dt_flash_minutes_detail_export_summary else StringIds.dt_flash_minutes_export_transcript)
        view.findViewById<View>(ViewIds.tv_export)?.setOnClickListener {
            val service = detailPresenter?.getService<FlashExportService>(FlashExportService::class.java)
            if (service == null) {
                onBackPressed()
                return@setOnClickListener
            }
            exportService = service
            service.addListener(this)
            service.startExport(type, 0, true, true, "TXT", false)
        }
    }

    override fun onDestroyView() {
        exportService?.removeListener(this)
        super.onDestroyView()
    }

    override fun onSuccess(id: String) {
        exportService?.removeListener(this)
    }

    override fun onFileReady(id: String, filePath: String) {
        ActivityUtils.showToast(String.format(ResourceUtils.getString(StringIds.dt_flash_minutes_export_saved), filePath))
        onBackPressed()
    }

    override fun onFail(id: String, error: ConfError) {
        exportService?.removeListener(this)
        ActivityUtils.showToast(error.errorMessage())
        onBackPressed()
    }

    override fun onProgress(id: String, progress: Int) {
    }

    private fun onBackPressed() {
        (parentFragment as? IDialogFragmentControl)?.dismissDialogFragment()
    }

    companion object {
        fun start(manager: FragmentManager?, args: Bundle?) {
            FlashLogger.log("FlashDetailExportFragmentV2", "start, args: $args")
            FlashDetailCommonContainerFragment.show(manager, FlashDetailExportFragmentV2::class.java, args, "FlashDetailExportFragmentV2")
        }
    }
}
