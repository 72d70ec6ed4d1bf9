package com.alibaba.android.dingtalkbase.widgets.richedit

import android.content.Context
import android.text.Spanned
import android.text.style.ReplacementSpan
import android.util.AttributeSet
import android.view.ActionMode
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTImage
import com.alibaba.android.dingtalkbase.widgets.richedit.model.ImageData
import com.alibaba.android.dingtalkbase.widgets.richedit.model.VideoData
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar
import unnamed.RichEditManager

/** The editor of rich text: an edit field whose content carries rich-text spans. */
open class RichEditText : AppCompatEditText {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** The toolbar that styles this editor. */
    var toolbar: RichEditToolbar? = null

    private var composingEnabled: Boolean = true
    private var textActionMode: ActionMode? = null

    /** The size emotions are drawn at in this editor: one line high. */
    val emojiconSize: Int
        get() = lineHeight

    /** Editable text (a read-only editor has no key listener). */
    fun isEditMode(): Boolean = keyListener != null

    /**
     * With composing off (while voice input writes), what the keyboard composes is committed at
     * once instead of staying underlined as a composition.
     */
    fun setComposingEnable(enable: Boolean) {
        if (composingEnabled == enable) {
            return
        }
        composingEnabled = enable
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.restartInput(this)
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs) ?: return null
        if (composingEnabled) {
            return connection
        }
        return object : InputConnectionWrapper(connection, true) {
            override fun setComposingText(text: CharSequence?, newCursorPosition: Int): Boolean =
                commitText(text, newCursorPosition)
        }
    }

    override fun startActionMode(callback: ActionMode.Callback?, type: Int): ActionMode? {
        val mode = super.startActionMode(callback, type)
        textActionMode = mode
        return mode
    }

    /** Closes the text's own menu (copy, paste...) if it shows. */
    fun hideContextMenu() {
        textActionMode?.finish()
        textActionMode = null
    }

    /** The media spans changed (size, upload state): lay out and draw again. */
    fun notifyContentChanged() {
        requestLayout()
        invalidate()
    }

    /** Sets each media span again at its place, so it is measured anew. */
    fun refreshSpans() {
        val content = text ?: return
        for (span in content.getSpans(0, content.length, ReplacementSpan::class.java)) {
            val start = content.getSpanStart(span)
            val end = content.getSpanEnd(span)
            val flags = content.getSpanFlags(span)
            content.removeSpan(span)
            content.setSpan(span, start, end, if (flags == 0) Spanned.SPAN_EXCLUSIVE_EXCLUSIVE else flags)
        }
        notifyContentChanged()
    }

    fun insertImage(image: RTImage) {
        RichEditManager.insertImage(this, image)
    }

    fun insertSpanData(data: ImageData) {
        data.image?.let { insertImage(it) }
    }

    fun insertVideoData(data: VideoData) {
        data.video?.let { RichEditManager.insertVideo(this, it) }
    }
}
