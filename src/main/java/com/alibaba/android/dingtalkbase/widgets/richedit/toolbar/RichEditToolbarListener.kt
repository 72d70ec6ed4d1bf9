package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar

import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTImage
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTVideo
import unnamed.ParagraphEffect
import com.alibaba.android.dingtalkbase.widgets.richedit.span.RTSpan
import unnamed.SpanEffect

/** Told by the rich toolbar what the user chose: a style, a picked picture or video, a link. */
interface RichEditToolbarListener {
    fun <V, C : RTSpan<V>> onEffectSelected(effect: SpanEffect<V, C>?, value: V) {
    }

    fun onImageChosen(image: RTImage) {
    }

    fun onVideoChosen(video: RTVideo) {
    }

    fun onLinkCancel() {
    }

    fun onLinkCreate(linkAddress: String, title: String) {
    }

    fun onSubToolbarChanged(show: Boolean) {
    }

    fun beforeLinkDialogShow() {
    }

    fun onIndent(effect: ParagraphEffect<*>?) {
    }

    fun onOutdent(effect: ParagraphEffect<*>?) {
    }
}
