/*
 * Builds a list dialog from the session's language setting behavior. On a tap, it sets one
 * language and passes the other's current value back unchanged. Subclasses switch to the source
 * list by overriding isSourceChooser.
 */
package com.alibaba.android.flash.record.biz.audio.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.flash.record.behavior.FlashLanguageSettingBehavior
import unnamed.FlashMinutesManager

/**
 * The translation language chooser of a recording: lists the session's translate languages and
 * sets the one tapped (keeping the source language).
 */
open class FlashLanguageChooseContainerFragment : DialogFragment() {
    open fun isSourceChooser(): Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val behavior = FlashMinutesManager.getInstance().session?.getBehavior(FlashLanguageSettingBehavior::class.java)
        // With no session or no list, the dialog has no items.
        val languages = (if (isSourceChooser()) behavior?.getSourceLangList() else behavior?.getTranslateLangList()) ?: emptyList()
        // displayLangText is preferred; langText stands in when it is null or empty.
        val names = languages.map { if (it.displayLangText.isNullOrEmpty()) it.langText else it.displayLangText }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setItems(names) { _, which ->
                val key = languages[which].langKey
                if (isSourceChooser()) {
                    // Passing the current translate key back means setLanguage sees only the
                    // source as changed, so listeners get onSourceChanged alone. Example: with
                    // source zh and translate en, tapping ja calls setLanguage(ja, en).
                    behavior?.setLanguage(key, behavior.getTranslateLang(), null)
                } else {
                    behavior?.setLanguage(behavior.getSourceLangKey(), key, null)
                }
            }
            .create()
    }

    companion object {
        @JvmStatic
        fun show(manager: FragmentManager) {
            FlashLanguageChooseContainerFragment().show(manager, "flash_language_choose")
        }
    }
}
