package com.alibaba.android.flash.record.behavior

import unnamed.Behavior

/** The translation languages and mode of a recording session. */
class FlashLanguageSettingBehavior : Behavior() {
    enum class TranslateMode {
        NORMAL, FACE_TO_FACE
    }

    var translateMode = TranslateMode.NORMAL
        private set
    private var translateLang: String? = null
    private var selfTranslateLang: String? = null
    private var otherTranslateLang: String? = null
    private var bilingualEnabled = false

    fun getTranslateLang(): String? = translateLang

    fun isBilingualEnabled(): Boolean = bilingualEnabled

    fun getSelfTranslateLang(): String? = selfTranslateLang

    fun getOtherTranslateLang(): String? = otherTranslateLang

    fun setTranslateMode(mode: TranslateMode) {
        translateMode = mode
    }

    fun switchTranslateMode(mode: TranslateMode) {
        translateMode = mode
    }
}
