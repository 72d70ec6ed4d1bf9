/*
 * Lets a host react to the rich editor's events: focus, selection, text edits, taps on links and
 * media, restored state and custom drafts. Each method has an empty default body, so an
 * implementer overrides only the events it needs.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit

import android.text.Spannable
import com.alibaba.android.dingtalkbase.widgets.richedit.model.ImageData
import com.alibaba.android.dingtalkbase.widgets.richedit.model.VideoData
import com.alibaba.android.dingtalkbase.widgets.richedit.span.LinkSpan

/** Told by the rich editor what happens in it: focus, selection, text, taps on links and media. */
interface RichEditTextListener {
    fun onActive() {
    }

    fun onClick(editText: RichEditText?, span: LinkSpan?) {
    }

    fun onFocusChanged(editText: RichEditText?, hasFocus: Boolean) {
    }

    fun onImageClick(imageData: ImageData?) {
    }

    fun onRestoredInstanceState(editText: RichEditText?) {
    }

    fun onRichTextEditingChanged(editText: RichEditText?, richTextEditing: Boolean) {
    }

    fun onSelectionChanged(editText: RichEditText, start: Int, end: Int) {
    }

    fun onShowContextMenu() {
    }

    /**
     * Only editText and afterTxt are non-null; beforeTxt can be null, so check it before comparing
     * the old text with the new.
     */
    fun onTextChanged(
        editText: RichEditText,
        beforeTxt: Spannable?,
        afterTxt: Spannable,
        start: Int, lengthBefore: Int, lengthAfter: Int, lengthAfterComposing: Int
    ) {
    }

    fun onUseCustomDraft(rawMarkup: String?) {
    }

    fun onVideoClick(video: VideoData?) {
    }
}
