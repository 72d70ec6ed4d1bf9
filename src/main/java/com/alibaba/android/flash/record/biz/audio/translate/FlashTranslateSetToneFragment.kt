/*
 * A two-item dialog that turns the VoicePlayer behavior of the current minutes session on or off:
 * the first item calls setPlaying(true) and the second calls setPlaying(false).
 */
package com.alibaba.android.flash.record.biz.audio.translate

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import unnamed.FlashMinutesManager
import unnamed.StringIds
import unnamed.VoicePlayer

/** Turns the reading aloud of the face-to-face translation on or off. */
class FlashTranslateSetToneFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The player is looked up once, when the dialog is built. With no session, or no such
        // behavior, it is null and picking an item does nothing.
        val player = FlashMinutesManager.getInstance().session?.getBehavior(VoicePlayer::class.java)
        val items = arrayOf(getString(StringIds.dt_flash_minutes_start_translate_play_start), getString(StringIds.dt_flash_minutes_start_translate_play_end))
        return AlertDialog.Builder(requireContext())
            .setItems(items) { _, which -> player?.setPlaying(which == 0) }
            .create()
    }

    companion object {
        @JvmStatic
        fun show(manager: FragmentManager, args: Bundle?) {
            // The arguments are set before show, so the fragment manager keeps them if it
            // recreates the dialog.
            val fragment = FlashTranslateSetToneFragment()
            fragment.arguments = args
            fragment.show(manager, "flash_translate_set_tone")
        }
    }
}
