package com.alibaba.android.flash.record.biz.audio.fragment

import androidx.fragment.app.FragmentManager

/** The speaker language chooser of a recording with translation: sets the source language tapped. */
class FlashLanguageSettingContainerFragment : FlashLanguageChooseContainerFragment() {
    override fun isSourceChooser(): Boolean = true

    companion object {
        @JvmStatic
        fun show(manager: FragmentManager) {
            FlashLanguageSettingContainerFragment().show(manager, "flash_language_setting")
        }
    }
}
