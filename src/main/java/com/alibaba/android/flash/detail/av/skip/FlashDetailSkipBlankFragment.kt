package com.alibaba.android.flash.detail.av.skip

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** The player's advanced setting: whether playback leaves out the blank (silent) stretches. */
class FlashDetailSkipBlankFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val prefs = requireContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return AlertDialog.Builder(requireContext())
            .setMultiChoiceItems(arrayOf("Skip blank parts"), booleanArrayOf(prefs.getBoolean(KEY, false))) { _, _, checked ->
                prefs.edit().putBoolean(KEY, checked).apply()
            }
            .create()
    }

    companion object {
        private const val TAG = "FlashDetailSkipBlankFragment"
        private const val PREFS = "flash_detail_player"
        private const val KEY = "skip_blank"

        @JvmStatic
        fun show(fragmentManager: FragmentManager?) {
            if (fragmentManager == null || fragmentManager.findFragmentByTag(TAG) != null) return
            FlashDetailSkipBlankFragment().show(fragmentManager, TAG)
        }
    }
}
