package com.alibaba.android.dingtalkbase.widgets.views.richinput

import android.view.View
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar
import unnamed.EmotionTabModel
import unnamed.RIdRes

/** The rich input's view of its toolbar: whether a footer panel shows, the media row, the sticky buttons. */
fun RichEditToolbar.isPanelShown(): Boolean = isInputFooterShowing()

val RichEditToolbar.isStickyEmotionEnabled: Boolean
    get() = isStickyEmotionEnabled()

fun RichEditToolbar.setMediaItems(items: List<EmotionTabModel?>?) {
    setEmotionTabs(items?.filterNotNull())
}

/** Without a footer the panel that shows is closed. */
fun RichEditToolbar.setFooterShown(shown: Boolean) {
    if (!shown) {
        hideInputFooterView()
    }
}

fun RichEditToolbar.setStickyShown(shown: Boolean) {
    findViewById<View>(RIdRes.layout_sticky).visibility = if (shown) View.VISIBLE else View.GONE
}
