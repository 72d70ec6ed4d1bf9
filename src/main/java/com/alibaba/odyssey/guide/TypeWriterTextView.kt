/*
 * A TextView that reveals text one character at a time. setTypeWriterText resets the state and
 * posts typeRunnable to a main-looper Handler. The runnable then reposts itself every
 * characterDelay ms until the whole text is shown, and at that point it invokes the end listener.
 * stopTyping and window detachment cancel pending posts without calling the listener.
 */
package com.alibaba.odyssey.guide

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TypeWriterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Posting to the main looper keeps every text update on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var fullText: CharSequence = ""
    private var charIndex = 0

    /**
     * Defaults to 100 ms. Changing it mid-animation affects the remaining steps, because each step
     * reads it when reposting.
     */
    private var characterDelay = 100L
    private var isTyping = false
    private var onAnimationEndListener: (() -> Unit)? = null

    /**
     * For "abc", the runs see charIndex values 0 to 3 and show "", "a", "ab" and "abc". After the
     * last run, charIndex is 4, which is greater than 3, so typing ends and the listener fires
     * after four delays, or 400 ms by default. Empty text ends on the first run.
     */
    private val typeRunnable = object : Runnable {
        override fun run() {
            if (charIndex <= fullText.length) {
                text = fullText.subSequence(0, charIndex++)

                if (charIndex <= fullText.length) {
                    handler.postDelayed(this, characterDelay)
                }
                else {
                    isTyping = false
                    onAnimationEndListener?.invoke()
                }
            }
        }
    }

    fun setTypeWriterText(text: CharSequence) {
        fullText = text
        charIndex = 0

        // The view stays blank until the first delayed step runs.
        setText("")

        // Removing any pending step first stops an earlier animation from interleaving with the
        // new one.
        handler.removeCallbacks(typeRunnable)
        isTyping = true
        handler.postDelayed(typeRunnable, characterDelay)
    }

    fun stopTyping() {
        // The partial text stays on screen and the end listener is not invoked.
        handler.removeCallbacks(typeRunnable)
        isTyping = false
    }

    fun setCharacterDelay(delay: Long) {
        characterDelay = delay
    }

    fun setOnAnimationEndListener(listener: () -> Unit) {
        onAnimationEndListener = listener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here stops text updates after the view leaves the window. The end listener
        // does not fire.
        handler.removeCallbacks(typeRunnable)
    }
}
