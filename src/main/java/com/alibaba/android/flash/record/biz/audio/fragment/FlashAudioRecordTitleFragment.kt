/*
 * Shows the title bar of an audio recording screen: a minify button, an optional AI-ask button
 * and, when the language-title flag is on, the speaker and translation language labels plus
 * face-to-face translate controls. Three feature flags, read when the fragment is constructed,
 * pick the layout and decide which views get bound. initRecordViews binds the views, fetches
 * behaviors from the current session and registers listeners on them, and onDestroyView
 * unregisters them. Language and commerce callbacks rewrite the label text and switch between
 * showing the language label and showing the face-translate container. Translate control clicks
 * drive the voice player, the rate controller and the parent fragment, then refresh icons and send
 * tracking events.
 */
package com.alibaba.android.flash.record.biz.audio.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.flash.record.behavior.FlashCommerceListener
import com.alibaba.android.flash.record.behavior.FlashLanguageSettingBehavior
import com.alibaba.android.flash.record.biz.audio.translate.FlashTranslateSetToneFragment
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceResultModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.teleconf.sdk.idl.MinutesLanguageModel
import unnamed.ActivityUtils
import unnamed.ConfError
import unnamed.ConfFeatureFlags
import unnamed.CommerceBehavior
import unnamed.FlashLogger
import unnamed.FlashMinutesManager
import unnamed.FlashRecordSession
import unnamed.FlashRecordStatus
import unnamed.LayoutIds
import unnamed.RateController
import unnamed.ResourceUtils
import unnamed.StringIds
import unnamed.TrackParamsBuilder
import unnamed.ViewIds
import unnamed.VoicePlayer

class FlashAudioRecordTitleFragment : FlashRecordBaseFragment(), FlashLanguageSettingBehavior.TranslateModeChangeListener,
    FlashCommerceListener {

    /**
     * Set only in initRecordViews under the language-title flag; until then updateLanguageText
     * returns without doing anything.
     */
    private var serviceContainer: FlashRecordSession? = null
    private var speakerLanguageText: TextView? = null
    private var translateLanguageText: TextView? = null
    private var languageView: View? = null
    private var arrowView: View? = null
    /** 面对面同传容器 */
    private var faceTranslateContainer: LinearLayout? = null
    /** 语序 */
    private var reverseIcon: TextView? = null
    /** 音量 */
    private var volumeIcon: TextView? = null
    /** 音色 */
    private var timbreIcon: TextView? = null
    /** 退出同传 */
    private var translateExitView: TextView? = null
    private var languageBehavior: FlashLanguageSettingBehavior? = null
    private var translatePlayer: VoicePlayer? = null
    private var toneController: RateController? = null
    private var faceToFaceController: CommerceBehavior? = null

    /** Clicks on the translate controls are ignored while not recording */
    private val guardRecording = ConfFeatureFlags.isClickGuardEnabled()
    /**
     * All three flags are read once per fragment instance. translateAvailable is false if no
     * session exists at construction and does not follow later changes to the session's mode.
     */
    private val useV2Layout = ConfFeatureFlags.isAiAskEnabled()
    private val useV3Layout = ConfFeatureFlags.isLanguageTitleEnabled()
    private val translateAvailable = FlashMinutesManager.getInstance().getSession()?.faceTranslateModeEnabled == true

    /**
     * Each event ignores the passed model and re-reads both labels from the behavior through
     * updateLanguageText.
     */
    private val langChangeListener = object : FlashLanguageSettingBehavior.LangChangeListener {
        override fun onGetLanguageList() {
            updateLanguageText()
        }

        override fun onSourceChanged(model: MinutesLanguageModel) {
            updateLanguageText()
        }

        override fun onTranslateChanged(model: MinutesLanguageModel) {
            updateLanguageText()
        }
    }

    /**
     * The language-title flag takes precedence over the AI-ask flag. For example, both flags on
     * with translation available gives the v4 layout; language-title off and AI-ask on gives v2;
     * both off gives the base layout.
     */
    override fun getLayoutId(): Int {
        return if (useV3Layout) {
            if (translateAvailable) {
                LayoutIds.fragment_flash_record_audio_title_v4
            } else {
                LayoutIds.fragment_flash_record_audio_title_v3
            }
        } else if (useV2Layout) {
            LayoutIds.fragment_flash_record_audio_title_v2
        } else {
            LayoutIds.fragment_flash_record_audio_title
        }
    }

    /**
     * Minify is wired for every layout. The AI-ask check does not depend on the language-title
     * flag, so in layouts without tv_ai_ask the lookup returns null and nothing is shown.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        contentView?.findViewById<TextView>(ViewIds.tv_left)?.setOnClickListener(::onMinifyClick)
        if (useV2Layout) {
            contentView?.findViewById<TextView>(ViewIds.tv_ai_ask)?.let { aiAsk ->
                aiAsk.visibility = View.VISIBLE
                aiAsk.setOnClickListener(::onAiAskClick)
            }
        }
    }

    /**
     * Re-syncs the volume and reverse icons with the player and rate controller. Without
     * translation these fields stay null and there is nothing to refresh.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (translateAvailable) {
            refreshIcons()
        }
    }

    override fun onResume() {
        super.onResume()
        if (translateAvailable) {
            refreshIcons()
        }
    }

    /**
     * Reacts only in face-to-face mode. The container is hidden while a commerce wall model is
     * present and shown otherwise, including when the model itself is null.
     */
    override fun onCommerceDataChanged(model: CommerceResultModel?) {
        val behavior = languageBehavior ?: return
        if (behavior.translateMode != FlashLanguageSettingBehavior.TranslateMode.FACE_TO_FACE) {
            return
        }
        if (model?.commerceWallModel != null) {
            faceTranslateContainer?.visibility = View.GONE
        } else {
            faceTranslateContainer?.visibility = View.VISIBLE
        }
    }

    override fun onGetCommerceAlertMsg(title: String, desc: String, buttonText: String) {

    }

    override fun onMyVisionLanChanged(model: MinutesLanguageModel) {

    }

    override fun onOtherVisionLanChanged(model: MinutesLanguageModel) {

    }

    /**
     * bindViews runs first and serviceContainer is assigned before updateLanguageText, which reads
     * both the views and the container. With translation available, listeners are added with
     * addLangChangeListener; otherwise setLangChangeListener fills a single slot. onDestroyView
     * undoes each registration in the matching way.
     */
    override fun initRecordViews() {
        if (useV3Layout) {
            bindViews()
            serviceContainer = FlashMinutesManager.getInstance().getSession()
            serviceContainer?.getBehavior(FlashLanguageSettingBehavior::class.java)?.let {
                updateLanguageText()
                if (translateAvailable) {
                    it.addLangChangeListener(langChangeListener)
                } else {
                    it.setLangChangeListener(langChangeListener)
                }
            }

            if (translateAvailable) {
                languageBehavior = serviceContainer?.getBehavior(FlashLanguageSettingBehavior::class.java)
                languageBehavior?.addTranslateModeChangeListener(this@FlashAudioRecordTitleFragment)
                translatePlayer = serviceContainer?.getBehavior(VoicePlayer::class.java)
                toneController = serviceContainer?.getBehavior(RateController::class.java)
                faceToFaceController = serviceContainer?.getBehavior(CommerceBehavior::class.java)
                faceToFaceController?.addCommerceListener(this)
                // If the session is already face-to-face, the face-to-face visibility is applied
                // at once instead of waiting for a mode-change callback.
                if (FlashMinutesManager.getInstance().getSession()?.isFace2Face() == true) {
                    onTranslateModeChanged(FlashLanguageSettingBehavior.TranslateMode.FACE_TO_FACE)
                }
            }
        }
    }

    /**
     * Face-to-face hides the language label. It shows the translate container unless the commerce
     * behavior reports "face_to_face_translate" as enabled, in which case the container is hidden
     * too. Any other mode hides the container and shows the language label.
     */
    override fun onTranslateModeChanged(translateMode: FlashLanguageSettingBehavior.TranslateMode) {
        if (translateMode == FlashLanguageSettingBehavior.TranslateMode.FACE_TO_FACE) {
            if (faceToFaceController?.isEnabled("face_to_face_translate") == true) {
                faceTranslateContainer?.visibility = View.GONE
            } else {
                faceTranslateContainer?.visibility = View.VISIBLE
            }
            languageView?.visibility = View.GONE
        } else {
            faceTranslateContainer?.visibility = View.GONE
            languageView?.visibility = View.VISIBLE
        }
    }

    /**
     * Listeners are removed only when serviceContainer was set, which happens only in
     * initRecordViews under the language-title flag.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (useV3Layout) {
            if (translateAvailable) {
                serviceContainer?.let {
                    languageBehavior?.removeTranslateModeChangeListener(this)
                    languageBehavior?.removeLangChangeListener(langChangeListener)
                    faceToFaceController?.removeCommerceListener(this)
                }
            } else {
                serviceContainer?.getBehavior(FlashLanguageSettingBehavior::class.java)?.setLangChangeListener(null)
            }
        }
    }

    /**
     * Without translation the face-translate views are never looked up and stay null, so every
     * later null-safe call on them does nothing. The exit button is hidden when the session is
     * already face-to-face.
     */
    private fun bindViews() {
        speakerLanguageText = contentView?.findViewById(ViewIds.tv_speaker_language)
        translateLanguageText = contentView?.findViewById(ViewIds.tv_translate_language)
        languageView = contentView?.findViewById(ViewIds.tv_language)
        arrowView = contentView?.findViewById(ViewIds.tv_to_arrow)
        languageView?.setOnClickListener(::onLanguageClick)
        if (translateAvailable) {
            // 面对面同传
            faceTranslateContainer = contentView?.findViewById(ViewIds.face_translate_setting_container)
            reverseIcon = contentView?.findViewById(ViewIds.tv_reverse_icon)
            volumeIcon = contentView?.findViewById(ViewIds.tv_volume_icon)
            timbreIcon = contentView?.findViewById(ViewIds.tv_timbre_icon)
            translateExitView = contentView?.findViewById(ViewIds.tv_translate_exit)
            if (FlashMinutesManager.getInstance().getSession()?.isFace2Face() == true) {
                translateExitView?.visibility = View.GONE
            }
            translateExitView?.setOnClickListener(::onTranslateExitClick)
            reverseIcon?.setOnClickListener(::onReverseClick)
            volumeIcon?.setOnClickListener(::onVolumeClick)
            timbreIcon?.setOnClickListener(::onToneClick)
        }
    }

    /**
     * Minify works only while recording. Inside a FlashAudioRecordFragment parent it asks that
     * parent to finish the activity; with any other parent it falls back to a back press.
     */
    private fun onMinifyClick(view: View?) {
        FlashLogger.info("FlashAudioRecordTitleFragment", "minify click")
        if (FlashRecordStatus.isRecording()) {
            val fragment = parentFragment
            if (fragment is FlashAudioRecordFragment) {
                fragment.finishRecordActivity()
            } else {
                activity?.onBackPressed()
            }
        } else {
            FlashLogger.info("FlashAudioRecordTitleFragment", "not in recording, no minify")
        }
    }

    /**
     * Face-translate mode is read from the session at click time rather than from
     * translateAvailable. When it is on, the settings container opens; otherwise the plain
     * language chooser opens.
     */
    private fun onLanguageClick(view: View?) {
        if (guardRecording && !FlashRecordStatus.isRecording()) {
            FlashLogger.info("FlashAudioRecordTitleFragment", "not in recording, no language click")
            return
        }
        if (FlashMinutesManager.getInstance().getSession()?.faceTranslateModeEnabled == true) {
            FlashLanguageSettingContainerFragment.show(childFragmentManager)
        } else {
            FlashLanguageChooseContainerFragment.show(childFragmentManager)
        }
    }

    /**
     * Switches to NORMAL mode. Only on success does it call setLanguage with the current translate
     * language first and the default language second, reset the rate, stop playback and refresh
     * icons. A failure changes nothing. The tracking event fires whether or not the switch ran or
     * succeeded.
     */
    private fun onTranslateExitClick(view: View?) {
        if (guardRecording && !FlashRecordStatus.isRecording()) {
            FlashLogger.info("FlashAudioRecordTitleFragment", "not in recording, no translate exit click")
            return
        }
        languageBehavior?.let { behavior ->
            behavior.setTranslateMode(
                FlashLanguageSettingBehavior.TranslateMode.NORMAL,
                object : DDCallback<Any> {
                    override fun onSuccess(t: Any?) {
                        behavior.setLanguage(behavior.getTranslateLang(), behavior.getDefaultLang(), null)
                        toneController?.reset()
                        translatePlayer?.setPlaying(false)
                        refreshIcons()
                    }

                    override fun onFail(error: ConfError?) {
                    }
                },
            )
        }
        TrackParamsBuilder.track("exit-face-translate")
    }

    /**
     * A null player counts as not playing, so the icon shows VolumeOff.
     */
    private fun refreshIcons() {
        if (translatePlayer?.playing == true) {
            volumeIcon?.text = ResourceUtils.getIconText(context, StringIds.ding_icons_VolumeUp_L_outlined)
        } else {
            volumeIcon?.text = ResourceUtils.getIconText(context, StringIds.ding_icons_VolumeOff_L_outlined)
        }
        // The reverse icon is left unchanged when rate is null. A rate of 0F shows the Up glyph,
        // and any other value, such as 180F, shows Down.
        toneController?.rate?.run {
            reverseIcon?.text = if (this == 0F) {
                ResourceUtils.getIconText(context, StringIds.ding_icons_TextRotationUp_L_outlined)
            } else {
                ResourceUtils.getIconText(context, StringIds.ding_icons_TextRotationDown_L_outlined)
            }
        }
    }

    /**
     * Opens the tone dialog and passes this fragment's own arguments through unchanged.
     */
    private fun onToneClick(view: View?) {
        if (guardRecording && !FlashRecordStatus.isRecording()) {
            FlashLogger.info("FlashAudioRecordTitleFragment", "not in recording, no translate tone click")
            return
        }
        FlashTranslateSetToneFragment.show(childFragmentManager, arguments)
        TrackParamsBuilder.track("voice-setTone-face-translate")
    }

    /**
     * The parent's reverseTranslateView returns the new rotation. Storing it as the controller's
     * rate lets refreshIcons show the same glyph again after a resume or a configuration change.
     */
    private fun onReverseClick(view: View?) {
        if (guardRecording && !FlashRecordStatus.isRecording()) {
            FlashLogger.info("FlashAudioRecordTitleFragment", "not in recording, no translate reverse click")
            return
        }
        val rotation = (parentFragment as? IFlashRecordFragment)?.reverseTranslateView()
        rotation?.let {
            toneController?.rate = it
        }
        // A null rotation leaves rate untouched but still shows the Down glyph.
        reverseIcon?.text = if (rotation == 0F) {
            ResourceUtils.getIconText(context, StringIds.ding_icons_TextRotationUp_L_outlined)
        } else {
            ResourceUtils.getIconText(context, StringIds.ding_icons_TextRotationDown_L_outlined)
        }
        TrackParamsBuilder.track("reverse-direction-face-translate")
    }

    /**
     * Toggles playback from the current state. For example, if the player is playing,
     * setPlaying(false) is requested: a false result shows an error toast and keeps the icon,
     * while success shows VolumeOff and the "end" toast. The tracking value is "close" when
     * playback was on before the click and "open" otherwise.
     */
    private fun onVolumeClick(view: View?) {
        if (guardRecording && !FlashRecordStatus.isRecording()) {
            FlashLogger.info("FlashAudioRecordTitleFragment", "not in recording, no translate volume click")
            return
        }
        val isPlaying = translatePlayer?.playing ?: false
        val isSuccess = translatePlayer?.setPlaying(!isPlaying)
        if (isSuccess == false) {
            ActivityUtils.showToast(StringIds.dt_flash_minutes_start_translate_play_error)
        } else {
            if (isPlaying) {
                volumeIcon?.text = ResourceUtils.getIconText(context, StringIds.ding_icons_VolumeOff_L_outlined)
                ActivityUtils.showToast(
                    ResourceUtils.getIconText(context, StringIds.dt_flash_minutes_start_translate_play_end),
                    Gravity.CENTER,
                    0,
                    0,
                )
            } else {
                volumeIcon?.text = ResourceUtils.getIconText(context, StringIds.ding_icons_VolumeUp_L_outlined)
                ActivityUtils.showToast(
                    ResourceUtils.getIconText(context, StringIds.dt_flash_minutes_start_translate_play_start),
                    Gravity.CENTER,
                    0,
                    0,
                )
            }
        }
        TrackParamsBuilder.trackWithParams(
            "voice-announce-face-translate",
            mapOf("switch_value" to if (isPlaying) "close" else "open"),
        )
    }

    /**
     * AI-ask is started only while recording; otherwise the click is just logged.
     */
    private fun onAiAskClick(view: View?) {
        FlashLogger.info("FlashAudioRecordTitleFragment", "ai ask click")
        if (FlashRecordStatus.isRecording()) {
            FlashRecordStatus.startAiAsk(context, "ai_ask_record_btn")
        } else {
            FlashLogger.info("FlashAudioRecordTitleFragment", "not in recording, no ai ask")
        }
    }

    /**
     * Each label uses the list entry whose langKey matches the current key, preferring
     * displayLangText and falling back to langText when that is null or empty. If no entry
     * matches, the label keeps its old text.
     */
    private fun updateLanguageText() {
        val behavior = serviceContainer?.getBehavior(FlashLanguageSettingBehavior::class.java) ?: return
        FlashLogger.info(
            "FlashAudioRecordTitleFragment",
            "updateLanguageText, cur : ${behavior.getSourceLangKey()}, trans : ${behavior.getTranslateLang()}",
        )
        behavior.getSourceLangKey().let { sourceLang ->
            behavior.getSourceLangList()?.find { sourceLang == it.langKey }?.let {
                speakerLanguageText?.text = if (it.displayLangText.isNullOrEmpty()) it.langText else it.displayLangText
            }
        }
        behavior.getTranslateLang().let { targetLang ->
            // "source_lang" means no translation target: hide the target label and arrow
            if (targetLang == "source_lang") {
                translateLanguageText?.visibility = View.GONE
                arrowView?.visibility = View.GONE
                // This return leaves updateLanguageText entirely. The source label has already
                // been updated by this point.
                return
            }

            translateLanguageText?.visibility = View.VISIBLE
            arrowView?.visibility = View.VISIBLE

            behavior.getTranslateLangList()?.find {
                targetLang == it.langKey
            }?.let {
                translateLanguageText?.text = if (it.displayLangText.isNullOrEmpty()) it.langText else it.displayLangText
            }
        }
    }
}
