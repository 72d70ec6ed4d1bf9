/*
 * Manages a prompt EditText capped at 100 characters and mirrors its content into promptText,
 * whose setter reports every change to onPromptTextChanged. While unfocused, the field shows the
 * text followed by a pen icon span; on focus it switches back to plain text. submit() stores the
 * current text, clears and disables the field and animates a "generating" hint. finishRequest()
 * then restores either the returned prompt or the stored text. attach() must run first to install
 * the touch, keyboard, text and focus listeners, and detach() removes the keyboard listener and
 * resets the request state.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.dingtalkbase.widgets.views.input.KeyboardLayoutListener
import com.alibaba.android.user.settings.dingtalkx.biz.getLocalString

class PromptEditor(
    private val activity: Activity,
    private val promptEdit: EditText,
    private val lengthLimitHint: TextView,
    private val touchMask: View,
    private val onPromptTextChanged: (String) -> Unit,
) {
    /**
     * Set to true at the end of submit() and back to false at the end of finishRequest().
     */
    var submitting = false
    /**
     * Holds the text taken in submit() so finishRequest() can restore it when no non-empty result
     * arrives; cleared once it has been used.
     */
    private var savedPromptText: String? = null
    /**
     * Index into dotSuffixes; stopDotAnimation() resets it so the next animation starts again at
     * one dot.
     */
    private var dotIndex = 0
    // Set while the edit icon span is written, so the text watcher ignores that change
    private var updatingText = false

    fun attach() {
        bindTouchListener()
        KeyboardUtils.addListener(activity, keyboardListener)
        addTextWatcher()

        appendEditIcon()
        promptEdit.clearFocus()
        // Gaining focus rewrites the field as plain promptText without the icon, and losing focus
        // puts the icon back.
        promptEdit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) updateEditText(false)
            else appendEditIcon()
        }
        // Called with no result, so the field starts enabled, with the placeholder hint and the
        // current text.
        finishRequest()
    }

    fun detach() {
        KeyboardUtils.removeListener(activity, keyboardListener)
        finishRequest()
    }

    fun submit() {
        promptEdit.clearFocus()
        ActivityUtils.hideSoftInput(touchMask.context, promptEdit)
        promptEdit.isEnabled = false

        // The text is saved before promptText is cleared, because the setter notifies the callback
        // with the empty string.
        savedPromptText = promptText
        promptText = ""

        // Passing updateEditText = false is what actually writes the empty text into the field.
        applyText(notify= false, text = promptText, updateEditText = false)
        startDotAnimation()
        submitting = true
    }

    fun finishRequest(resultPrompt: String? = null) {
        promptEdit.isEnabled = true
        stopDotAnimation()
        promptEdit.setHint(R.string.dt_ai_motion_avatar_text_gen_prompt_placeholder)

        // A non-empty result wins, otherwise the non-empty saved text is used; for example,
        // submitting "cat" and getting "" back restores "cat". If both are empty, promptText keeps
        // its current value.
        val nextText = resultPrompt?.takeIf { it.isNotEmpty() }
            ?: savedPromptText?.takeIf { it.isNotEmpty() }
        if (nextText != null) {
            promptText = nextText
            savedPromptText = null
        }

        applyText(notify = false, text = promptText, updateEditText = false)
        appendEditIcon()
        submitting = false
    }

    /**
     * The setter invokes the callback on every assignment, even when the value has not changed.
     */
    var promptText: String = ""
        get() = field
        set(value) {
            field = value
            onPromptTextChanged(value)
        }

    fun applyText(updateEditText: Boolean, text: CharSequence, notify: Boolean) {
        // Truncation happens only when notify is true; for example, 130 typed characters are
        // stored as the first 100.
        this.promptText = if (notify && text.length > 100) text.subSequence(0, 100).toString()
            else text.toString()

        this.updateEditText(updateEditText)
    }

    fun stopDotAnimation() {
        dotIndex = 0
        MainHandler.handler.removeCallbacks(dotAnimator)
    }

    @SuppressLint("SetTextI18n")
    fun updateEditText(updateEditText: Boolean) {
        // False means the text is written into the field with the cursor at its end. True means
        // only the counter is refreshed, which is used when the field already holds the text.
        if (!updateEditText) {
            promptEdit.setText(promptText)
            // Any exception from setSelection is ignored, so the counter below is still updated.
            try {
                promptEdit.setSelection(promptText.length)
            } catch (e: Exception) {}
        }
        // Shows the count against the limit, for example "42/100".
        lengthLimitHint.text = "${promptText.length}/100"
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindTouchListener() {
        touchMask.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val hitRect = Rect()
                promptEdit.getGlobalVisibleRect(hitRect)
                // rawX and rawY are screen coordinates, matching the global rectangle, so a touch
                // outside the field drops focus and hides the keyboard.
                if (!hitRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    promptEdit.clearFocus()
                    ActivityUtils.hideSoftInput(touchMask.context, promptEdit)
                }
            }
            // Returns false so the touch still reaches the views under the mask.
            false
        }
    }

    private val dotSuffixes = arrayOf(".", "..", "...")

    // Cycles the "generating" hint through one to three trailing dots every 500 ms
    private val dotAnimator: Runnable = object : Runnable {
        override fun run() {
            promptEdit.hint = getLocalString(R.string.dt_ai_motion_avatar_prompt_generating) + dotSuffixes[dotIndex]
            // Cycles 0→1→2→0, and the runnable reposts itself until stopDotAnimation() removes it.
            dotIndex = (dotIndex + 1) % dotSuffixes.size
            MainHandler.handler.postDelayed(this, 500)
        }
    }

    fun startDotAnimation() {
        MainHandler.handler.post(dotAnimator)
    }

    private val keyboardListener = KeyboardLayoutListener(activity, object : KeyboardLayoutListener.Callback {
        override fun onKeyboardHeightChange(keyboardHeight: Int) {}
        override fun onKeyboardHide() {
            // Clearing focus also triggers the focus listener, which restores the icon.
            promptEdit.clearFocus()
        }
        override fun onKeyboardShow() {}
    })

    fun appendEditIcon() {
        if (promptText.isEmpty()) return

        // Two spaces are appended and the icon spans only the second one; for "cat", the text
        // becomes "cat  " and the span covers index 4. Empty text gets no icon.
        val spannable = SpannableString("$promptText  ")
        spannable.setSpan(
            IconSpan(promptEdit.context, R.drawable.icon_pen_edit),
            promptText.length + 1, promptText.length + 2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        // The guard stops the watcher from copying the spaces and icon into promptText.
        updatingText = true
        promptEdit.setText(spannable)
        updatingText = false
    }

    fun addTextWatcher() {
        // Writes the current promptText into the field before the watcher is added.
        applyText(false, promptText, false)

        promptEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (updatingText) return
                if (s.length > 100) {
                    // The excess is removed in place, so the field never holds more than 100
                    // characters.
                    s.delete(100, s.length)
                }
                // Passing updateEditText = true stores the text and refreshes only the counter, so
                // the field is not rewritten while the user types.
                applyText(true, s.toString(), true)
            }
        })
    }
}
