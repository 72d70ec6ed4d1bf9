package com.alibaba.android.user.vip365.avatar

import android.os.Bundle
import android.view.View
import android.widget.TextView
import unnamed.IdRes2
import unnamed.R

/**
 * The text-to-image page's edit step: the user writes (or lets the AI write) the prompt.
 */
class TextImageEditFragment : TextImageBaseFragment() {
    private lateinit var generateBtn: TextView

    override fun getLayoutId(): Int = R.layout.fragment_text_image

    override fun initViews(view: View) {
        promptEdit = view.findViewById(IdRes2.prompt_edit)
        promptLengthHint = view.findViewById(IdRes2.prompt_length_hint)
        aiGeneratePrompt = view.findViewById(IdRes2.ai_generate_prompt)
        generateBtn = view.findViewById(IdRes2.action_btn)
    }

    /** The generate button is live only with a prompt written. */
    override fun setGenerateEnabled(enabled: Boolean) {
        generateBtn.isEnabled = enabled
        generateBtn.alpha = if (enabled) 1f else 0.5f
    }

    companion object {
        fun newInstance(prompt: String?): TextImageEditFragment = TextImageEditFragment().apply {
            arguments = Bundle().apply { putString("av_prompt", prompt) }
        }
    }
}
