package unnamed

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.user.vip365.avatar.AvatarStyle

/**
 * The prompt editor of the AI avatar pages: the text, its length hint, and the busy state while
 * the AI writes a prompt (the editor is locked behind the touch mask then). The chosen style
 * preset is kept here too.
 */
class PromptEditManager(
    private val activity: Activity,
    private val edit: EditText,
    private val lengthHint: TextView,
    private val touchMask: View?,
) {
    private var onTextChanged: ((String) -> Unit)? = null
    private var onPromptChanged: (() -> Unit)? = null
    private var onBusyChanged: (() -> Unit)? = null
    private var initialPrompt: String? = null
    private var generating = false
    private var selectedStyle: AvatarStyle? = null

    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString() ?: ""
            lengthHint.text = "${text.length}/100"
            onTextChanged?.invoke(text)
            onPromptChanged?.invoke()
        }
    }

    constructor(
        activity: Activity, edit: EditText, lengthHint: TextView, touchMask: View?,
        onTextChanged: (String) -> Unit,
    ) : this(activity, edit, lengthHint, touchMask) {
        this.onTextChanged = onTextChanged
    }

    /** The page's owner is the activity itself; the two callbacks hear text and busy changes. */
    constructor(
        activity: Activity, owner: LifecycleOwner, edit: EditText, lengthHint: TextView, touchMask: View?,
        onPromptChanged: () -> Unit, onBusyChanged: () -> Unit,
    ) : this(activity, edit, lengthHint, touchMask) {
        this.onPromptChanged = onPromptChanged
        this.onBusyChanged = onBusyChanged
    }

    fun setInitialPrompt(prompt: String) {
        initialPrompt = prompt
    }

    /** Starts editing: the initial prompt is put in and changes are followed. */
    fun setup() {
        edit.addTextChangedListener(watcher)
        initialPrompt?.let { edit.setText(it) }
        lengthHint.text = "${edit.text.length}/100"
    }

    fun bind() {
        setup()
    }

    fun release() {
        edit.removeTextChangedListener(watcher)
    }

    fun inputText(): String = edit.text.toString()

    fun promptText(): String = inputText()

    fun isGenerating(): Boolean = generating

    fun isBusy(): Boolean = generating

    /** The AI writes a prompt: the editor is locked and the keyboard closed. */
    fun onGenerateStart() {
        setGenerating(true)
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
            ?.hideSoftInputFromWindow(edit.windowToken, 0)
    }

    fun markGenerating() {
        onGenerateStart()
    }

    /** No prompt came: the user's text stays. */
    fun onGenerateFailed() {
        setGenerating(false)
    }

    fun resetPrompt() {
        onGenerateFailed()
    }

    fun onGenerateSuccess(prompt: String) {
        setGenerating(false)
        edit.setText(prompt)
        edit.setSelection(edit.text.length)
    }

    fun setPrompt(prompt: String) {
        onGenerateSuccess(prompt)
    }

    fun selectStyle(style: AvatarStyle) {
        selectedStyle = style
    }

    fun selectedStyle(): AvatarStyle? = selectedStyle

    private fun setGenerating(value: Boolean) {
        generating = value
        edit.isEnabled = !value
        touchMask?.visibility = if (value) View.VISIBLE else View.GONE
        onBusyChanged?.invoke()
    }
}
