/*
 * Lets the user export a recording's audio as MP3 or, for the current user's own "dd_hardware"
 * recordings, as WAV, and saves the result to device storage. initView wires the format rows and
 * the export button, and initData fills in the file sizes. startExport takes one of two paths: WAV
 * goes through DingerInterface.exportAudio, and every other case queries a download URL through
 * DentryServices and hands it to the shared DownloadCenter, which reports back through the
 * DownloadListener overrides. Both paths end in showProgress, onDownloadSuccess or onDownloadFail,
 * which post their UI work to the main thread. Success and failure close the container dialog.
 */
package com.alibaba.android.flash.detail.export

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.flash.detail.fragment.FlashDetailBaseFragment
import com.alibaba.android.flash.detail.fragment.FlashDetailCommonContainerFragment
import com.alibaba.android.flash.idl.model.QueryDownloadUrlRequest
import com.alibaba.android.flash.idl.model.QueryDownloadUrlResponse
import com.alibaba.android.flash.utils.DownloadListener
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.teleconf.mozi.fragment.IDialogFragmentControl
import com.alibaba.dingtalk.dingerinterface.DingerInterface
import unnamed.ActivityUtils
import unnamed.ColorIds
import unnamed.ConfError
import unnamed.DentryServices
import unnamed.DownloadCenter
import unnamed.DownloadInfo
import unnamed.DrawableIds
import unnamed.FlashLogger
import unnamed.LayoutIds
import unnamed.PairUtils
import unnamed.ResourceUtils
import unnamed.StringIds
import unnamed.TrackParamsBuilder
import unnamed.ViewIds

internal class FlashDetailExportAudioFragment : FlashDetailBaseFragment(), DownloadListener {

    private var mp3Layout: View? = null
    private var mp3SizeView: TextView? = null
    private var mp3CheckView: View? = null
    private var dividerLine: View? = null
    private var wavLayout: View? = null
    private var wavSizeView: TextView? = null
    private var wavCheckView: View? = null
    private var exportLayout: View? = null
    private var loadingView: View? = null
    private var exportTextView: TextView? = null
    /**
     * Set only on the URL path, just before the download starts. The listener callbacks compare
     * against it with isSameTask, so while it is null (before export, or on the WAV path) every
     * DownloadCenter event is ignored.
     */
    private var downloadInfo: DownloadInfo? = null
    /**
     * Starts as "mp3" and changes only when a format row is tapped, so an untouched selection
     * exports MP3.
     */
    private var exportType: String = "mp3"

    @SuppressLint("SetTextI18n")
    private fun initView() {
        rootView.findViewById<TextView?>(ViewIds.tv_title)?.apply {
            text = ResourceUtils.getString(this@FlashDetailExportAudioFragment.context, StringIds.dt_flash_detail_export_audio)
        }
        rootView.findViewById<View?>(ViewIds.tv_close)?.apply {
            setOnClickListener {
                onBackPressed()
            }
        }
        mp3Layout = rootView.findViewById(ViewIds.layout_mp3)
        mp3SizeView = rootView.findViewById(ViewIds.tv_mp3_size)
        mp3CheckView = rootView.findViewById(ViewIds.tv_mp3_check)
        dividerLine = rootView.findViewById(ViewIds.view_line)
        wavLayout = rootView.findViewById(ViewIds.layout_wav)
        wavSizeView = rootView.findViewById(ViewIds.tv_wav_size)
        wavCheckView = rootView.findViewById(ViewIds.tv_wav_check)
        exportLayout = rootView.findViewById(ViewIds.layout_btn)
        loadingView = rootView.findViewById(ViewIds.loading_view)
        exportTextView = rootView.findViewById(ViewIds.tv_export)

        // The two rows act as a radio pair: each tap records its format and shows only its own
        // check mark.
        mp3Layout?.setOnClickListener {
            exportType = "mp3"
            mp3CheckView?.visibility = View.VISIBLE
            wavCheckView?.visibility = View.GONE
        }
        wavLayout?.setOnClickListener {
            exportType = "wav"
            mp3CheckView?.visibility = View.GONE
            wavCheckView?.visibility = View.VISIBLE
        }
        // After the first tap the button stops taking clicks, so a second export cannot start. The
        // label shows the progress template with an empty value until the first progress update
        // fills it in.
        exportLayout?.setOnClickListener {
            TrackParamsBuilder.trackEvent("export_audio_real", mapOf(
                    PairUtils.of("type", exportType)
            ))
            startExport(exportType)
            exportLayout?.isClickable = false
            exportLayout?.setBackground(ResourceUtils.getDrawable(context, DrawableIds.bg_flash_theme_primary2_1000))
            exportTextView?.setTextColor(ResourceUtils.getColor(context, ColorIds.ui_common_white2_color))
            exportTextView?.text = context?.getString(StringIds.dt_flash_detail_download_progress_tips, "")
        }
    }

    private fun initData() {
        detailData?.let { data ->
            mp3SizeView?.text = FlashLogger.formatFileSize(data.playData?.size
                    ?: 0)
            // The WAV row is shown only when the source is "dd_hardware" and the creator uid
            // matches the current uid as a string. startExport tests the same condition to choose
            // the WAV path, so the two checks must change together.
            if (data.itemData?.sourceId == "dd_hardware" && data.itemData?.creatorUid == FlashLogger.currentUid().toString()) {
                wavLayout?.visibility = View.VISIBLE
                val ding = DingerInterface.getInstance()
                val params = Bundle()
                params.putString("minutesId", data.uuid)
                params.putString("type", "wav")
                // The WAV size arrives asynchronously and is posted to the UI thread, and a null
                // result shows 0. onException leaves the size text unchanged.
                ding.getAudioFileSize(params, object : ApiEventListener<Long> {
                    override fun onDataReceived(t: Long?) {
                        FlashLogger.runOnUiThread({
                            wavSizeView?.text = FlashLogger.formatFileSize(t ?: 0)
                        })
                    }

                    override fun onException(error: String?, reason: String?) {
                    }

                    override fun onProgress(data: Any?, progress: Int) {
                    }
                })
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private fun startExport(type: String) {
        detailData?.let { data ->
            if (data.itemData?.sourceId == "dd_hardware" && data.itemData?.creatorUid == FlashLogger.currentUid().toString() && type == "wav") {
                // The creator's own hardware recordings export WAV through the device interface
                val ding = DingerInterface.getInstance()
                val params = Bundle()
                params.putString("minutesId", data.uuid)
                params.putString("type", type)
                // The device export reuses the shared helpers. onDataReceived delivers a local
                // file path, which is passed on with the chosen type ("wav").
                ding.getAudioFile(params, object : ApiEventListener<String> {
                    override fun onProgress(data: Any?, progress: Int) {
                        showProgress(progress)
                    }

                    override fun onDataReceived(filePath: String?) {
                        onDownloadSuccess(filePath, type)
                    }

                    override fun onException(error: String?, reason: String?) {
                        onDownloadFail(error, reason)
                    }
                })
            } else {
                // Subtitles are not requested because only the audio file is exported.
                val request = QueryDownloadUrlRequest()
                request.uuid = data.uuid
                request.needSubTitle = false
                FlashLogger.log("FlashDetailExportAudioFragment", "queryDownloadUrl, $request")
                DentryServices.queryDownloadUrl2(request, object : DDCallback<QueryDownloadUrlResponse> {
                    override fun onFail(m: ConfError?) {
                        // One specific error code selects the no-permission message. Otherwise the
                        // server's reason is shown when it is non-empty, else the generic failure
                        // text. The dialog closes in every case.
                        if (m?.code == "14000011") {
                            ActivityUtils.showToast(StringIds.dt_flash_minutes_export_no_permission)
                        } else if (!m?.reason.isNullOrEmpty()) {
                            ActivityUtils.showToastText(m?.reason)
                        } else {
                            ActivityUtils.showToast(StringIds.dt_flash_minutes_export_fail)
                        }
                        onBackPressed()
                    }

                    override fun onSuccess(response: QueryDownloadUrlResponse?) {
                        // Prefers the server's exportUrl and falls back to the recording's
                        // playUrl. If both are null or empty, the export ends as a failure.
                        val downloadUrl = response?.exportUrl?.takeIf { it.isNotEmpty() } ?: data.playData?.playUrl
                        if (downloadUrl.isNullOrEmpty()) {
                            onDownloadFail(null, "empty download url")
                            return
                        }
                        if (!isAdded) {
                            return
                        }
                        // Stored before the listener is added and the download starts, so that the
                        // first callbacks from DownloadCenter already match isSameTask.
                        downloadInfo = DownloadInfo(data.uuid, type, downloadUrl)

                        val downloadCenter = DownloadCenter.getInstance()
                        // Registered here and removed in onDestroyView.
                        downloadCenter.addListener(this@FlashDetailExportAudioFragment)
                        downloadCenter.startDownload(downloadInfo!!)
                    }

                })
            }
        }
    }

    /**
     * Called from background callbacks, so the work is posted to the UI thread. For example,
     * progress 42 fills the template with "42%", and the loading view appears on the first update.
     */
    private fun showProgress(progress: Int) {
        FlashLogger.runOnUiThread({
            val textView = exportTextView
            loadingView?.visibility = View.VISIBLE
            textView?.text = context?.getString(StringIds.dt_flash_detail_download_progress_tips, "$progress%")
        })
    }


    /**
     * A null path does nothing, and the dialog stays open.
     */
    private fun onDownloadSuccess(filePath: String?, type: String?) {
        FlashLogger.log("FlashDetailExportAudioFragment", "onDownloadSuccess, filePath: $filePath, type: $type")
        filePath?.let {
            FlashLogger.runOnUiThread({
                if (type == "wav"){
                    // A WAV file is copied under DownloadCenter.downloadDir using the title passed
                    // through toSafeFileName. For example, dir "/d" and name "A" give "/d/A.wav";
                    // with no title, a null target name is passed.
                    val downloadDir = DownloadCenter.downloadDir()
                    // Without a download directory, the method returns before saving and before
                    // closing the dialog.
                    if (downloadDir.isNullOrEmpty()){
                        FlashLogger.log("FlashDetailExportAudioFragment", "onDownloadSuccess, downloadDir is null")
                        return@runOnUiThread
                    }
                    val saveDisplayName = detailData?.itemData?.title?.let { FlashLogger.toSafeFileName(it) }
                    val finalFileName = saveDisplayName ?.let{ "$downloadDir/$saveDisplayName.$type" }
                    FlashLogger.log("FlashDetailExportAudioFragment", "onDownloadSuccess, saveDisplayName: $saveDisplayName; title: ${detailData?.itemData?.title}")
                    FlashLogger.saveFileToPath(filePath, "audio/wav", finalFileName)
                } else{
                    // An MP3 goes to media storage as "<title>.<type>", e.g. "Standup.mp3". A null
                    // title becomes the text "null" through the string template.
                    FlashLogger.saveFileToMedia(filePath, "audio/mpeg", "${detailData?.itemData?.title}.$type")
                }
                onBackPressed()
            })
        }
    }

    /**
     * Restores the label and hides the loading view before showing the generic failure toast and
     * closing the dialog. WAV exceptions and DownloadCenter failures both end here.
     */
    private fun onDownloadFail(code: String?, reason: String?) {
        FlashLogger.log("FlashDetailExportAudioFragment", "onDownloadFail, code: $code, reason: $reason")
        FlashLogger.runOnUiThread({
            loadingView?.visibility = View.GONE
            exportTextView?.text = context?.getString(StringIds.dt_calendar_export)
            ActivityUtils.showToast(StringIds.dt_flash_minutes_export_fail)
            onBackPressed()
        })
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_flash_detail_export_audio
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters so the singleton DownloadCenter no longer calls back into a fragment whose
        // views are gone.
        DownloadCenter.getInstance().removeListener(this)
    }

    /**
     * DownloadCenter is shared and may report other tasks, so each callback acts only for the task
     * stored in downloadInfo.
     */
    override fun onProgress(info: DownloadInfo, progress: Int) {
        if (downloadInfo?.isSameTask(info) == true) {
            showProgress(progress)
        }
    }

    override fun onSuccess(info: DownloadInfo, filePath: String) {
        if (downloadInfo?.isSameTask(info) == true) {
            onDownloadSuccess(filePath, info.type)
        }
    }

    override fun onFail(info: DownloadInfo, errorCode: Int) {
        if (downloadInfo?.isSameTask(info) == true) {
            // The integer error code is turned into a string so it can share onDownloadFail with
            // the device-export path.
            onDownloadFail(errorCode.toString(), "download fail")
        }
    }

    /**
     * Closes the hosting dialog through the parent container. If the parent does not implement
     * IDialogFragmentControl, nothing happens.
     */
    private fun onBackPressed() {
        (parentFragment as? IDialogFragmentControl)?.dismissDialogFragment()
    }

    companion object {
        /**
         * Hosts this fragment inside FlashDetailCommonContainerFragment, using the class name as
         * the tag, and logs the arguments first.
         */
        fun show(manager: FragmentManager?, args: Bundle?) {
            FlashLogger.log("FlashDetailExportAudioFragment", "show, args: $args")
            FlashDetailCommonContainerFragment.show(
                    manager,
                    FlashDetailExportAudioFragment::class.java,
                    args,
                    "FlashDetailExportAudioFragment"
            )
        }
    }
}
