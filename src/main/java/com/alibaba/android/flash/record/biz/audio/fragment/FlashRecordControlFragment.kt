/*
 * Drives the bottom control bar of an audio recording screen: a live timer, a voice waveform,
 * pause and resume, a finish button, a language label and, when isV3 is set, mark and photo-note
 * buttons. The fragment reads the shared session from FlashMinutesManager in onCreate, then
 * registers itself for state and data callbacks in onViewInflated. Those callbacks feed
 * updateForState, which starts or stops two self-rescheduling main-thread messages: one advances
 * the timer each second, the other pushes a smoothed volume sample into the waveform every 150 ms.
 * Photo notes reach FlashImageNoteHandler either through a one-shot local broadcast from the album
 * picker or through onActivityResult from the camera. onDestroyView undoes every registration made
 * during inflation.
 */
package com.alibaba.android.flash.record.biz.audio.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.dingtalkui.popuplist.DtDropMenuAdapter
import com.alibaba.android.dingtalkui.popuplist.DtListPopupWindow
import com.alibaba.android.dingtalkui.widget.loading.DtLoadingViewIft
import com.alibaba.android.flash.idl.model.note.MinutesNoteDetailModel
import com.alibaba.android.flash.note.handler.FlashImageNoteHandler
import com.alibaba.android.flash.record.FlashRecordState
import com.alibaba.android.flash.record.IFlashRecordDataListener
import com.alibaba.android.flash.record.IFlashRecordStateListener
import com.alibaba.android.flash.record.behavior.FlashLanguageSettingBehavior
import com.alibaba.android.flash.record.biz.audio.widget.LineType
import com.alibaba.android.flash.record.biz.audio.widget.VoiceWaveView
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.teleconf.sdk.idl.MinutesLanguageModel
import com.alibaba.doraemon.Doraemon
import com.alibaba.laiwang.photokit.picker.PhotoPickResult
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone
import unnamed.ActivityUtils
import unnamed.AppContextHolder
import unnamed.ColorIds
import unnamed.ConfError
import unnamed.ConfFeatureFlags
import unnamed.DrawableIds
import unnamed.FlashLogger
import unnamed.FlashMinutesManager
import unnamed.FlashRecordSession
import unnamed.FaceTranslateBehavior
import unnamed.FlashNoteManager
import unnamed.ImagePicker
import unnamed.ImLogger
import unnamed.LayoutIds
import unnamed.ResourceUtils
import unnamed.StringIds
import unnamed.ToastNotifier
import unnamed.TrackParamsBuilder
import unnamed.ViewIds
import unnamed.WaveConfig
import unnamed.ClickUtils
import unnamed.ActivityTracker

/**
 * Listens to the recording session for state and timing changes, and to the language behavior for
 * face-to-face mode switches; all views are nullable and are looked up only once the content view
 * is inflated.
 */
open class FlashRecordControlFragment : FlashRecordBaseFragment(), IFlashRecordStateListener, IFlashRecordDataListener,
        FlashLanguageSettingBehavior.TranslateModeChangeListener {

    /**
     * Shared session taken in onCreate; every null-safe call on it becomes a no-op when no session
     * exists.
     */
    private var recordController: FlashRecordSession? = null

    private var waveView: VoiceWaveView? = null
    private var timerView: TextView? = null
    private var languageView: TextView? = null
    private var arrowView: TextView? = null
    private var recordButton: TextView? = null
    private var completeView: TextView? = null
    /**
     * Shown in place of the finish button once finishing starts (see updateControlsForMode).
     */
    private var loadingView: DtLoadingViewIft? = null //点击完成之后的等待框

    private var markView: TextView? = null //添加标签的按钮
    private var cameraView: TextView? = null //添加图片的按钮

    private var tipView: TextView? = null
    /**
     * Elapsed milliseconds shown by the timer. It is seeded from the session while it is still 0,
     * grows by 1000 on every timer tick, and also absorbs values passed to onRecordTimeChange.
     */
    private var recordTimeMillis: Long = 0
    /**
     * Smoothed waveform amplitude, kept between pulses so each new sample moves halfway toward the
     * latest volume.
     */
    private var waveLevel = 0
    /**
     * Assigned from the feature flag in onCreate. It selects the layout and decides whether the
     * mark and camera controls exist, so it must not be read for view work before onCreate runs.
     */
    private var isV3 = false
    /**
     * Non-null only between registerChooseFileReceiver and the first album broadcast or teardown.
     */
    private var chooseFileReceiver: BroadcastReceiver? = null

    /**
     * Created on first use by the photo-note flows.
     */
    private val imageNoteHandler: FlashImageNoteHandler? by lazy { FlashImageNoteHandler() }

    //是否支持同传
    private val hasTranslateSupport: Boolean = FlashMinutesManager.SessionHolder.getInstance().getSession()?.faceTranslateModeEnabled ?: false

    /**
     * Formats elapsed time as a clock reading; with a zero-offset zone, 3,725,000 ms renders as
     * 01:02:05. Values of 24 hours or more wrap, because HH is hour of day.
     */
    @SuppressLint("SimpleDateFormat")
    private val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm:ss")
    /**
     * Main-thread handler carrying two independent loops. Each handler removes its own pending
     * message before posting the next one, so there is never more than one timer chain and one
     * wave chain.
     */
    private val uiHandler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            MSG_ADVANCE_TIMER -> {
                advanceTimer()
                return@Handler true
            }
            MSG_UPDATE_WAVE -> {
                pulseWave()
                return@Handler true
            }
            else -> return@Handler false
        }
    }

    /**
     * Every language event re-renders the label, because refreshTranslateLanguage always reads the
     * current keys from the behavior rather than from the model passed in.
     */
    private val langChangeListener: FlashLanguageSettingBehavior.LangChangeListener = object :
        FlashLanguageSettingBehavior.LangChangeListener {
        override fun onGetLanguageList() {
            refreshTranslateLanguage()
        }

        override fun onSourceChanged(model: MinutesLanguageModel) {
            refreshTranslateLanguage()
        }

        override fun onTranslateChanged(model: MinutesLanguageModel) {
            refreshTranslateLanguage()
        }
    }

    /**
     * Order matters here. Views are bound first, then listeners are wired and the timer text is
     * shown. Only after that does the fragment subscribe to the session and apply its current
     * state, so a session that is already running starts the timer and wave at once.
     */
    override fun onViewInflated() {
        languageView = contentView?.findViewById(ViewIds.tv_language)
        arrowView = contentView?.findViewById(ViewIds.tv_arrow)
        if (isV3) {
            markView = contentView?.findViewById(ViewIds.tv_mark)
            cameraView = contentView?.findViewById(ViewIds.tv_camera)
        }
        recordButton = contentView?.findViewById(ViewIds.tv_record)
        completeView = contentView?.findViewById(ViewIds.tv_complete)
        loadingView = contentView?.findViewById(ViewIds.view_loading)
        waveView = contentView?.findViewById(ViewIds.audio_wave_view)
        // The timer is forced visible whatever the layout declares.
        timerView = contentView?.findViewById<TextView>(ViewIds.tv_record_timer)?.apply {
            visibility = View.VISIBLE
        }
        tipView = contentView?.findViewById(ViewIds.tv_record_tip)

        initView()
        refreshTimerText()

        // The session is held in controller only if onCreate found one; otherwise the fragment
        // shows static views and gets no callbacks.
        recordController?.apply {
            addStateListener(this@FlashRecordControlFragment)
            addDataListener(this@FlashRecordControlFragment)
            updateForState(recordState)

            // With translate support the fragment adds itself as one of several language
            // listeners; without it, it takes the single listener slot. onDestroyView mirrors this
            // choice, so both branches must change together.
            if (!isV3) {
                // v3不走底部栏选择翻译语言的逻辑
                val languageSettingBehavior = getBehavior(FlashLanguageSettingBehavior::class.java)
                if(languageSettingBehavior != null) {
                    refreshTranslateLanguage()
                    if (hasTranslateSupport) {
                        languageSettingBehavior.addLangChangeListener(langChangeListener)
                    } else {
                        languageSettingBehavior.setLangChangeListener(langChangeListener)
                    }
                }
            }

            // In v3 the saved note count is fetched once. A null result is skipped and a failure
            // is only logged.
            if (isV3) {
                val noteManager = getBehavior(FlashNoteManager::class.java)
                noteManager?.queryFlashNoteList(taskUuid, object : DDCallback<List<MinutesNoteDetailModel>> {
                    override fun onSuccess(data: List<MinutesNoteDetailModel>?) {
                        data?.apply {
                            changeNoteNumSignal(size)
                        }
                    }

                    override fun onFail(error: ConfError?) {
                        FlashLogger.info(TAG, "queryFlashNoteList failure: $error")
                    }
                })

                // 从语言模块获取是否支持面对面翻译,在语言模块中统一修改数据
                if (hasTranslateSupport) {
                    val languageSettingBehavior = getBehavior(FlashLanguageSettingBehavior::class.java)
                    languageSettingBehavior?.addTranslateModeChangeListener(this@FlashRecordControlFragment)
                    // 处理默认下是面对面场景
                    val flashMinutesManager = FlashMinutesManager.SessionHolder.getInstance()
                    val session = flashMinutesManager.getSession()
                    if (session != null && session.isFace2Face()) {
                        onTranslateModeChanged(FlashLanguageSettingBehavior.TranslateMode.FACE_TO_FACE)
                    }
                }

            }
        }
    }


    fun changeNoteNumSignal(num: Int) {

    }

    /**
     * Only Running and Paused change the UI; any other state leaves the current display as it is.
     */
    private fun updateForState(state: FlashRecordState) {
        if (state == FlashRecordState.Running) {
            showRecordingState()
        } else if (state == FlashRecordState.Paused) {
            showPausedState()
        }
    }

    /**
     * Cancels both loops, so the timer freezes at its last value and the wave stops taking
     * samples. v3 greys the mark and camera buttons, since notes are refused while paused.
     */
    private fun showPausedState() {
        uiHandler.removeMessages(MSG_ADVANCE_TIMER)
        uiHandler.removeMessages(MSG_UPDATE_WAVE)
        waveView?.apply {
            if (isRunning()) {
                stop()
            }
        }
        recordButton?.text = getString(StringIds.ding_icons_Pause_filled)
        tipView?.text = ResourceUtils.getContextString(context, StringIds.dt_flash_minutes_pause_record)
        if (isV3) {
            tintIcon(markView, false)
            tintIcon(cameraView, false)
        }
    }

    /**
     * The first timer tick is posted one second out so the current value is not advanced early,
     * while the wave pulse runs at once. Both are cleared first so repeated Running callbacks do
     * not stack chains.
     */
    private fun showRecordingState() {
        uiHandler.removeMessages(MSG_ADVANCE_TIMER)
        uiHandler.sendEmptyMessageDelayed(MSG_ADVANCE_TIMER, 1000L)
        uiHandler.removeMessages(MSG_UPDATE_WAVE)
        uiHandler.sendEmptyMessage(MSG_UPDATE_WAVE)
        waveView?.start()
        recordButton?.text = getString(StringIds.ding_icons_Play_outlined)
        tipView?.text = ResourceUtils.getContextString(context, StringIds.dt_flash_minutes_control_recording)
        if (isV3) {
            tintIcon(markView, true)
            tintIcon(cameraView, true)
        }
    }

    /**
     * Liveness is tied to the host activity, not to whether this fragment's view exists.
     */
    override fun isActive(): Boolean {
        return ActivityUtils.isActivityAlive(activity)
    }

    override fun onConfSessionCreated(session: IConfSession?) {}
    /**
     * Adds the given value to the running total instead of replacing it.
     */
    override fun onRecordTimeChange(recordTimeMillis: Long) {
        this.recordTimeMillis += recordTimeMillis
    }

    override fun onStateChange(oldState: FlashRecordState, newState: FlashRecordState) {
        updateForState(newState)
    }

    override fun onMyVisionLanChanged(model: MinutesLanguageModel) {}
    override fun onOtherVisionLanChanged(model: MinutesLanguageModel) {}
    /**
     * Picks the layout from isV3, so onCreate must already have run.
     */
    override fun getLayoutId(): Int {
        return if (isV3) {
            LayoutIds.fragment_flash_record_audio_control_v3
        } else {
            LayoutIds.fragment_flash_record_audio_control_v2
        }
    }

    /**
     * The session and the v3 flag are both read here, before any view is inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recordController = FlashMinutesManager.SessionHolder.getInstance().getSession()
        isV3 = ConfFeatureFlags.isFlashV3Enabled()
        FlashLogger.info(TAG, "onCreate FlashRecordControlFragment")
    }

    /**
     * Listens on the local broadcast manager for the album picker's result or cancel action. On
     * either action the receiver unregisters itself before acting, so each registration handles
     * exactly one pick.
     */
    private fun registerChooseFileReceiver() {
        chooseFileReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                FlashLogger.info(TAG, "onReceive action : $action")
                if (TextUtils.equals(action, "com.workapp.choose.pictire.from.album")) {
                    unregisterChooseFileReceiver()
                    val extras = intent.extras
                    if (extras != null){
                        try {
                            // Only the first picked item is used. An empty list throws on get(0),
                            // and that, like a bad cast, lands in the catch below and is logged,
                            // with no upload.
                            val list = extras.getSerializable("com.workapp.choose.pictire.from.album.results") as List<PhotoPickResult?>?
                            val path = list?.run { get(0)?.originUrl }
                            if (path != null) {
                                FlashLogger.info(TAG, "choose image success, path : $path")
                                imageNoteHandler?.handleUploadImageNote(path, object : DDCallback<MinutesNoteDetailModel> {
                                    override fun onSuccess(data: MinutesNoteDetailModel?) {
                                        // An uploaded note is handed to the presenter so it
                                        // appears in the note list.
                                        getRecordPresenter()?.addNote(data)
                                    }
                                    override fun onFail(error: ConfError?) {
                                        ToastNotifier.getInstance().commonNotify(ResourceUtils.getString(StringIds.dt_flash_note_rpc_error_toast))
                                    }
                                })
                            }
                        } catch (e: Exception) {
                            FlashLogger.info(TAG, "choose image failur : $e")
                        }
                    } else {
                        FlashLogger.info(TAG, "choose image failur : null")
                        imageNoteHandler?.cancelImageNote()
                    }
                } else if (TextUtils.equals(action, "com.workapp.choose.picture.from.album.cancel")) {
                    unregisterChooseFileReceiver()
                    imageNoteHandler?.cancelImageNote()
                }
            }
        }
        // Both the result and the cancel action are needed; otherwise a cancelled pick would leave
        // the receiver registered.
        val iilter = IntentFilter()
        iilter.addAction("com.workapp.choose.pictire.from.album")
        iilter.addAction("com.workapp.choose.picture.from.album.cancel")
        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).registerReceiver(chooseFileReceiver!!, iilter)
    }

    /**
     * Safe to call repeatedly; the null check makes the second and later calls do nothing.
     */
    private fun unregisterChooseFileReceiver() {
        if (chooseFileReceiver != null) {
            LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).unregisterReceiver(chooseFileReceiver!!)
            chooseFileReceiver = null
        }
    }

    /**
     * Binds click handlers and configures the waveform. The wave's duration equals the 150 ms
     * pulse interval, so each bar's animation ends as the next sample arrives.
     */
    private fun initView() {
        contentView?.findViewById<LinearLayout>(ViewIds.ll_language)?.apply {
            setOnClickListener { v: View? -> onLanguageClick(v) }
        }
        recordButton?.setOnClickListener { v: View? -> onSwitchRecordClick(v) }
        waveView?.apply {
            setShowGravity(Gravity.CENTER_VERTICAL or Gravity.END)
            // Only v2 sets line width and spacing here (2 dp and 4.53 dp); v3 uses the widget's
            // own values.
            if(!isV3) {
                setLineWidth(ActivityUtils.dp2pxF(activity, 2.0f))
                setLineSpace(ActivityUtils.dp2pxF(activity, 4.53f))
            }
            setLineColor(ResourceUtils.getColor(context, ColorIds.flash_record_voice_wave_color))
            setLineType(LineType.ROUND_CORNER_GRAPH)
            setDuration(VOICE_UPDATE_DURATION)
        }
        completeView?.setOnClickListener { v: View? -> onCompleteClick(v) }

        if (isV3) {
            markView?.setOnClickListener { v -> onMarkClick(v) }
            cameraView?.setOnClickListener { v -> onCameraClick(v) }
        }
    }

    /**
     * Only v3 handles results here. Anything other than an OK result for REQUEST_CODE_CAMERA,
     * including other request codes, cancels the prepared image note.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (isV3) {
            FlashLogger.info(TAG, "onActivityResult requestCode : $requestCode, resultCode : $resultCode")
            if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
                // The photo path comes from the picker's result intent and is uploaded like an
                // album pick.
                val path: String = ImagePicker.getPhotoPath(data)
                val handler = imageNoteHandler
                handler?.handleUploadImageNote(path, object : DDCallback<MinutesNoteDetailModel> {
                    override fun onSuccess(minutesNoteDetailModel: MinutesNoteDetailModel?) {
                        getRecordPresenter()?.addNote(minutesNoteDetailModel)
                    }

                    override fun onFail(error: ConfError?) {
                        FlashLogger.info(
                            TAG,
                            "handleUploadImageNote failure : " + error?.getReason()
                        )
                        ToastNotifier.getInstance().commonNotify(
                            ResourceUtils.getString(StringIds.dt_flash_note_rpc_error_toast)
                        )
                    }
                })
            } else {
                imageNoteHandler?.cancelImageNote()
            }
        }
    }

    /**
     * Centered mode constrains both sides to the parent with bias 0.5. Right-aligned mode drops
     * the start constraint and uses bias 1.0, which pins the container to the end edge.
     * Reassigning layoutParams is what triggers the relayout.
     */
    private fun setBottomContainerCentered(centered: Boolean) {
        val container = contentView?.findViewById<ConstraintLayout>(ViewIds.bottom_controls_container_right)
        val params = container?.layoutParams as ConstraintLayout.LayoutParams
        if (centered) {
            // Center: span parent
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.horizontalBias = 0.5f
        } else {
            // Right-aligned: end to parent
            params.startToStart = ConstraintLayout.LayoutParams.UNSET
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.horizontalBias = 1.0f
        }
        container?.layoutParams = params
    }

    /**
     * Tracks the click, then opens the language chooser as a child fragment.
     */
    private fun onLanguageClick(v: View?) {
        FlashLogger.info(TAG, "choose language")
        TrackParamsBuilder.trackClick("translate-click", recordController?.getTrackParams())
        FlashLanguageChooseContainerFragment.show(childFragmentManager)
    }

    /**
     * An ongoing phone call blocks both pause and resume, with a toast. Otherwise the button
     * toggles between Running and Paused; the view itself updates later, through onStateChange.
     */
    private fun onSwitchRecordClick(v: View?) {
        FlashLogger.info(TAG, "switch record click")
        if (ActivityTracker.hasPhoneCall(null)) {
            FlashLogger.info(TAG, "hasPhoneCall")
            ActivityUtils.showToast(StringIds.dt_create_off_flash_minutes_teleing_tip)
            return
        }
        recordController?.apply {
            if (recordState == FlashRecordState.Running) {
                TrackParamsBuilder.trackClick("flashing-control-pause", getTrackParams())
                stopRecord(null)
                // Face-to-face translation is paused together with recording, but only in that
                // mode.
                if (hasTranslateSupport) {
                    val languageSettingBehavior = getBehavior(FlashLanguageSettingBehavior::class.java)
                    if (languageSettingBehavior?.translateMode == FlashLanguageSettingBehavior.TranslateMode.FACE_TO_FACE) {
                        recordController?.getBehavior(FaceTranslateBehavior::class.java)?.pauseTranslate()
                    }
                }
            } else if (recordState == FlashRecordState.Paused) {
                TrackParamsBuilder.trackClick("flashing-control-resume", getTrackParams())
                startRecord(null)
                // On resume, translation restarts only if the face-to-face behavior still reports
                // it is translating, so a translation stopped while paused stays stopped.
                if (hasTranslateSupport) {
                    val languageSettingBehavior = getBehavior(FlashLanguageSettingBehavior::class.java)
                    if (languageSettingBehavior?.translateMode == FlashLanguageSettingBehavior.TranslateMode.FACE_TO_FACE &&
                        recordController?.getBehavior(FaceTranslateBehavior::class.java)?.isTranslating() == true) {
                        recordController?.getBehavior(FaceTranslateBehavior::class.java)?.resumeTranslate()
                    }
                }

            }
        }
    }

    /**
     * Controls are disabled before stopRecord is called, so further taps cannot reach the session
     * while it finishes.
     */
    private fun onCompleteClick(v: View?) {
        FlashLogger.info(TAG, "on complete click")
        TrackParamsBuilder.trackClick("complete-click", recordController?.getTrackParams())
        updateControlsForMode()
        recordController?.endFlashMinutes()
    }

    // 面对面进入和退出进行处理
    override fun onTranslateModeChanged(mode: FlashLanguageSettingBehavior.TranslateMode) {
        setBottomContainerCentered(mode == FlashLanguageSettingBehavior.TranslateMode.FACE_TO_FACE)
        val leftContainer = contentView?.findViewById<View>(ViewIds.bottom_controls_container_left)
        leftContainer?.apply {
            visibility = if (mode == FlashLanguageSettingBehavior.TranslateMode.FACE_TO_FACE) View.GONE else View.VISIBLE
        }
    }

    // 根据是否可用设置图标颜色
    private fun tintIcon(view: TextView?, isActive: Boolean) {
        view?.setTextColor(
            if (isActive)
                ResourceUtils.getColor(context, ColorIds.flash_note_icon_btn_selector)
            else
                ResourceUtils.getColor(context, ColorIds.ui_common_level3_base_color)
        )
    }

    // 由于v2、v3的差异，需要在开始转写之后，将同传控件(v2)、标签和相机控件(v3)禁用
    private fun updateControlsForMode() {
        if (isV3) {
            completeView?.text = ""
            loadingView?.visibility = View.VISIBLE
            loadingView?.setColor(ResourceUtils.getColor(context, ColorIds.ui_common_level3_base_color))
            loadingView?.setSize(ActivityUtils.dp2px(context, 24f))
        } else {
            completeView?.visibility = View.GONE
            loadingView?.visibility = View.VISIBLE
            loadingView?.setColor(ResourceUtils.getColor(context, ColorIds.ui_common_level3_base_color))
            loadingView?.setSize(ActivityUtils.dp2px(context, 18f))
            val colorInt = ResourceUtils.getColor(context, ColorIds.ui_common_level4_base_color)
            languageView?.setTextColor(colorInt)
            arrowView?.setTextColor(colorInt)
            val languageLayout = contentView?.findViewById<LinearLayout>(ViewIds.ll_language)
            languageLayout?.isClickable = false
        }

        if (isV3) {
            recordButton?.isEnabled = false
            tintIcon(markView, false)
            tintIcon(cameraView, false)
        } else {
            recordButton?.setBackgroundResource(DrawableIds.bg_flash_audio_record_btn_disable)
            recordButton?.isClickable = false
        }
    }


    /**
     * Shows the active language on the label. When the current key is "source_lang", the source
     * key is looked up in the source list; otherwise the current key itself is looked up in the
     * translate list. displayLangText wins unless it is null or empty, in which case langText is
     * used. If nothing matches, the label keeps its old text.
     */
    private fun refreshTranslateLanguage() {
        val languageSettingBehavior =
            recordController?.getBehavior(FlashLanguageSettingBehavior::class.java) ?: return
        val curKey = languageSettingBehavior.getTranslateLang()
        if ("source_lang" == curKey) {
            val curKey = languageSettingBehavior.getSourceLangKey()
            var curLang: MinutesLanguageModel? = null
            languageSettingBehavior.getSourceLangList()?.apply {
                for (lang in this) {
                    if (curKey == lang.langKey) {
                        curLang = lang
                        break
                    }
                }
            }
            curLang?.apply {
                languageView?.text = if (displayLangText.isNullOrEmpty()) langText else displayLangText
            }
        } else {
            var curLang: MinutesLanguageModel? = null
            languageSettingBehavior.getTranslateLangList()?.apply {
                for (lang in this) {
                    if (curKey == lang.langKey) {
                        curLang = lang
                        break
                    }
                }
            }
            curLang?.apply {
                languageView?.text = if (displayLangText.isNullOrEmpty()) langText else displayLangText
            }
        }

    }

    /**
     * Photo notes are allowed only while recording runs. The menu position decides the source, and
     * it matches the ID constants because showCameraMenu adds the album item first and the camera
     * item second.
     */
    private fun onCameraClick(v: View?) {
        FlashLogger.info(TAG, "on camera click")
        if (recordController?.recordState != FlashRecordState.Running) {
            ToastNotifier.getInstance().commonStringNotify(
                Doraemon.getContext().getString(StringIds.dt_flash_record_pause_note_toast)
            )
            return
        }
        showCameraMenu(cameraView!!) { _, _, position, _ ->
            when(position) {
                ID_IMAGE_ALBUM -> {
                // prepareNote must succeed before any picker opens. The receiver is registered
                // before the album opens, so the result broadcast cannot arrive before anyone
                // listens.
                imageNoteHandler?.let { handler ->
                    if (handler.prepareNote(FlashMinutesManager.SessionHolder.getInstance().getSession()?.taskUuid)) {
                        registerChooseFileReceiver()
                        ImagePicker.pickFromAlbum(activity!!)
                    } else {
                        ToastNotifier.getInstance().commonNotify(ResourceUtils.getString(StringIds.dt_flash_note_rpc_error_toast))
                    }
                }
                TrackParamsBuilder.trackEvent("OpenPhotoLibrary")
            }
                ID_IMAGE_CAMERA -> {
                imageNoteHandler?.let { handler ->
                    if (handler.prepareNote(FlashMinutesManager.SessionHolder.getInstance().getSession()?.taskUuid)) {
                        // The camera result returns through onActivityResult with
                        // REQUEST_CODE_CAMERA.
                        ImagePicker.takePhoto(this, REQUEST_CODE_CAMERA, false)
                    } else {
                        ToastNotifier.getInstance().commonNotify(ResourceUtils.getString(StringIds.dt_flash_note_rpc_error_toast))
                    }
                }
                TrackParamsBuilder.trackEvent("OpenCamera")
            }
                else -> FlashLogger.info(TAG, "on camera click error.")
            }
        }
    }

    /**
     * Builds a two-item drop-down anchored below the end of the anchor, 20 dp lower. It dismisses
     * itself before forwarding the click, so the caller's handler runs with the menu already
     * closed.
     */
    private fun showCameraMenu(anchorView: View, onItemClickListener: AdapterView.OnItemClickListener) {
            val dtDropMenuWindow = DtListPopupWindow(anchorView.context)
            val menuItems = ArrayList<DtDropMenuAdapter.Item>()

            val imageItem = DtDropMenuAdapter.Item(ID_IMAGE_ALBUM, ResourceUtils.getString(StringIds.dt_flash_note_img_gallery)).setShowIcon(false)
            menuItems.add(imageItem)
            val recordItem = DtDropMenuAdapter.Item(ID_IMAGE_CAMERA, ResourceUtils.getString(StringIds.dt_flash_note_img_camere)).setShowIcon(false)
            menuItems.add(recordItem)

            val timeAdapter = DtDropMenuAdapter(anchorView.context, menuItems)
            dtDropMenuWindow.setAdapter(timeAdapter)
            dtDropMenuWindow.setAnchorView(anchorView)
            dtDropMenuWindow.setDropDownGravity(Gravity.BOTTOM or Gravity.END)
            dtDropMenuWindow.setVerticalOffset(ActivityUtils.dp2px(anchorView.context, 20f))
            dtDropMenuWindow.setOnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                dtDropMenuWindow.dismiss()
                onItemClickListener.onItemClick(parent, view, position, id)
            }
            dtDropMenuWindow.show()
            TrackParamsBuilder.trackEvent("CameraMenu")
    }

    /**
     * Marks are refused unless recording is running, and taps within 300 ms of the previous one
     * are dropped. An accepted mark plays the press animation, is added through the presenter and
     * gives a 200 ms vibration.
     */
    private fun onMarkClick(v: View?){
        if (recordController?.recordState != FlashRecordState.Running) {
            ToastNotifier.getInstance().commonStringNotify(
                Doraemon.getContext().getString(StringIds.dt_flash_record_pause_note_toast)
            )
            return
        }

        if (ClickUtils.isFastClick(300L)) {
            return
        }

        playMarkAnimation()
        TrackParamsBuilder.trackEvent("Mark")
        getRecordPresenter()?.addMark()
        vibrate(context, 200)
    }

    // 播放按钮点击动画
    private fun playMarkAnimation() {
        val scaleUp = ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 200
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    markView?.text = ResourceUtils.getString(StringIds.ding_icons_Task_filled)
                }
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                }
            })
        }

        val scaleDown = ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 200
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    markView?.text = ResourceUtils.getString(StringIds.ding_icons_Task_L_outlined)
                }
            })
            startOffset = 200
        }

        // Passing true makes both scales share the set's interpolator.
        val animationSet = AnimationSet(true).apply {
            addAnimation(scaleUp)
            addAnimation(scaleDown)
        }

        markView?.startAnimation(animationSet)
    }

    /**
     * All pending handler messages are dropped first, so neither loop can touch views or the
     * session after teardown. Listener removal mirrors the add-versus-set choice made in
     * onViewInflated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        uiHandler.removeCallbacksAndMessages(null)
        recordController?.apply {
            removeStateListener(this@FlashRecordControlFragment)
            removeDataListener(this@FlashRecordControlFragment)

            if (hasTranslateSupport) {
                getBehavior(FlashLanguageSettingBehavior::class.java)?.removeTranslateModeChangeListener(this@FlashRecordControlFragment)
                getBehavior(FlashLanguageSettingBehavior::class.java)?.removeLangChangeListener(langChangeListener)
            } else {
                getBehavior(FlashLanguageSettingBehavior::class.java)?.setLangChangeListener(null)
            }
        }
        waveView?.release()

        if (isV3) {
            unregisterChooseFileReceiver()
        }
    }

    /**
     * Adds exactly one second per tick, independent of real elapsed time, then re-arms itself.
     */
    private fun advanceTimer() {
        recordTimeMillis += 1000L
        refreshTimerText()
        uiHandler.removeMessages(MSG_ADVANCE_TIMER)
        uiHandler.sendEmptyMessageDelayed(MSG_ADVANCE_TIMER, 1000L)
    }

    /**
     * While the total is still 0, it is reloaded from the session, so an already running recording
     * shows its true time on first display. Formatting errors are swallowed and leave the previous
     * text.
     */
    private fun refreshTimerText() {
        if (recordTimeMillis == 0L) {
            recordController?.apply {
                recordTimeMillis = elapsedDuration
            }
        }
        try {
            timeFormat.timeZone = TimeZone.getTimeZone("GTM")
            timerView?.text = timeFormat.format(Date(recordTimeMillis))
        } catch (ignored: Exception) {
        }
    }

    /**
     * Pushes one amplitude sample, re-applies the v3 gradient and re-arms itself after
     * VOICE_UPDATE_DURATION.
     */
    private fun pulseWave() {
        val level = computeWaveLevel()
        waveView?.addWaveData(WaveConfig(level))
        if (isV3) {
            waveView?.setGradientColor(
                ResourceUtils.getColor(context, ColorIds.flash_ai_gradient_start_color),
                ResourceUtils.getColor(context, ColorIds.flash_ai_gradient_end_color)
            )
        }

        uiHandler.removeMessages(MSG_UPDATE_WAVE)
        uiHandler.sendEmptyMessageDelayed(MSG_UPDATE_WAVE, VOICE_UPDATE_DURATION)
    }

    /**
     * 抖动画面强度模块
     */
    private fun computeWaveLevel(): Int {
        return recordController?.run {
            getLocalAudioVolume()?.let {
                val scaledVolume = it * 4
                val diff = scaledVolume - waveLevel
                waveLevel += diff / 2
                waveLevel
            }
        } ?: 10 // 默认基准幅度为10
    }


    /**
     * On API 26 and above it plays a one-shot effect, otherwise it uses the older duration call. A
     * missing context or service does nothing, and any exception is logged instead of thrown.
     */
    private fun vibrate(context: Context?, milliseconds: Long) {
        try {
            val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(
                    VibrationEffect.createOneShot(
                        milliseconds,
                        2
                    )
                )
            } else {
                @Suppress("DEPRECATION")
                vibrator?.vibrate(milliseconds)
            }
        } catch (e: Exception) {
            ImLogger.error("mozi_conf", "FlashRecordControlFragment", "vibrator failed: ${e.message}")
        }
    }


    /**
     * The two message IDs separate the loops in uiHandler. The image IDs must equal the menu item
     * positions, and REQUEST_CODE_CAMERA links takePhoto to onActivityResult.
     */
    companion object {
        private const val TAG = "FlashRecordControlFragment"
        private const val MSG_ADVANCE_TIMER = 1991
        private const val MSG_UPDATE_WAVE = 1992
        private const val VOICE_UPDATE_DURATION = 150L
        private const val ID_IMAGE_ALBUM = 0
        private const val ID_IMAGE_CAMERA = 1
        private const val REQUEST_CODE_CAMERA = 1000
    }
}
