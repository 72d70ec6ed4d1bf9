package com.alibaba.android.user.vip365.avatar

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import unnamed.IdRes2
import unnamed.R

/**
 * The text-to-image page's result step: the picture made from the prompt, with the prompt to
 * change and make again.
 */
class TextImageGenerationFragment : TextImageBaseFragment() {
    private lateinit var generateBtn: TextView

    override fun getLayoutId(): Int = R.layout.fragment_text_image

    override fun initViews(view: View) {
        promptEdit = view.findViewById(IdRes2.prompt_edit)
        promptLengthHint = view.findViewById(IdRes2.prompt_length_hint)
        aiGeneratePrompt = view.findViewById(IdRes2.ai_generate_prompt)
        generateBtn = view.findViewById(IdRes2.action_btn)
        val image = arguments?.getByteArray("av_image")
        view.findViewById<ImageView>(IdRes2.input_image).apply {
            visibility = View.VISIBLE
            if (image != null) setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.size))
        }
    }

    override fun setGenerateEnabled(enabled: Boolean) {
        generateBtn.isEnabled = enabled
        generateBtn.alpha = if (enabled) 1f else 0.5f
    }

    companion object {
        fun newInstance(prompt: String, image: ByteArray): TextImageGenerationFragment =
            TextImageGenerationFragment().apply {
                arguments = Bundle().apply {
                    putString("av_prompt", prompt)
                    putByteArray("av_image", image)
                }
            }
    }
}
