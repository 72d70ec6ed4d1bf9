package com.alibaba.android.flash.record.behavior

import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.teleconf.sdk.idl.MinutesLanguageModel
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.Behavior
import unnamed.CallbackDispatcher

/** The translation languages and mode of a recording session. */
class FlashLanguageSettingBehavior : Behavior() {
    enum class TranslateMode {
        NORMAL, FACE_TO_FACE
    }

    // audio recording
    /** Told when the translate mode changes and when a face-to-face side's language does. */
    interface TranslateModeChangeListener {
        fun onMyVisionLanChanged(model: MinutesLanguageModel)

        fun onOtherVisionLanChanged(model: MinutesLanguageModel)

        fun onTranslateModeChanged(mode: TranslateMode)
    }

    /** Told when the language lists arrive and when the source or translate language changes. */
    interface LangChangeListener {
        fun onGetLanguageList()

        fun onSourceChanged(model: MinutesLanguageModel)

        fun onTranslateChanged(model: MinutesLanguageModel)
    }

    var translateMode = TranslateMode.NORMAL
        private set
    private var translateLang: String? = null
    private var selfTranslateLang: String? = null
    private var otherTranslateLang: String? = null
    private var bilingualEnabled = false
    private var sourceLangKey: String? = null
    private var sourceLangList: List<MinutesLanguageModel>? = null
    private var translateLangList: List<MinutesLanguageModel>? = null
    private val modeListeners = CopyOnWriteArrayList<TranslateModeChangeListener>()
    private val langListeners = CopyOnWriteArrayList<LangChangeListener>()
    private var langChangeListener: LangChangeListener? = null

    fun getTranslateLang(): String? = translateLang

    fun isBilingualEnabled(): Boolean = bilingualEnabled

    fun getSelfTranslateLang(): String? = selfTranslateLang

    fun getOtherTranslateLang(): String? = otherTranslateLang

    fun setTranslateMode(mode: TranslateMode) {
        translateMode = mode
    }

    fun switchTranslateMode(mode: TranslateMode) {
        translateMode = mode
        // audio recording
        for (listener in modeListeners) {
            listener.onTranslateModeChanged(mode)
        }
    }

    // audio recording
    /** Changes the mode, tells the mode listeners, then the caller. */
    fun setTranslateMode(mode: TranslateMode, callback: DDCallback<Any>?) {
        switchTranslateMode(mode)
        CallbackDispatcher.dispatchSuccess(callback, mode)
    }

    fun addTranslateModeChangeListener(listener: TranslateModeChangeListener) {
        if (!modeListeners.contains(listener)) {
            modeListeners.add(listener)
        }
    }

    fun removeTranslateModeChangeListener(listener: TranslateModeChangeListener) {
        modeListeners.remove(listener)
    }

    fun addLangChangeListener(listener: LangChangeListener) {
        if (!langListeners.contains(listener)) {
            langListeners.add(listener)
        }
    }

    fun removeLangChangeListener(listener: LangChangeListener) {
        langListeners.remove(listener)
    }

    /** The one listener of a session without translation support; null clears it. */
    fun setLangChangeListener(listener: LangChangeListener?) {
        langChangeListener = listener
    }

    fun getSourceLangKey(): String? = sourceLangKey

    fun getSourceLangList(): List<MinutesLanguageModel>? = sourceLangList

    fun getTranslateLangList(): List<MinutesLanguageModel>? = translateLangList

    /** The translate key that means "no translation": the source language is shown as spoken. */
    fun getDefaultLang(): String = "source_lang"

    /** Sets the source and translate languages and tells the language listeners of each change. */
    fun setLanguage(sourceLang: String?, translateLang: String?, callback: DDCallback<Any>?) {
        val sourceChanged = sourceLang != sourceLangKey
        val translateChanged = translateLang != this.translateLang
        sourceLangKey = sourceLang
        this.translateLang = translateLang
        val listeners = ArrayList<LangChangeListener>(langListeners)
        langChangeListener?.let { listeners.add(it) }
        for (listener in listeners) {
            if (sourceChanged) {
                listener.onSourceChanged(MinutesLanguageModel().apply { langKey = sourceLang })
            }
            if (translateChanged) {
                listener.onTranslateChanged(MinutesLanguageModel().apply { langKey = translateLang })
            }
        }
        CallbackDispatcher.dispatchSuccess(callback, translateLang)
    }
}
