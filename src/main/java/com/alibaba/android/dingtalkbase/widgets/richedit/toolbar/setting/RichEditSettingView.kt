/*
 * A chip inflated from a layout that must contain setting_text and setting_close. bind records
 * which button kind it stands for and routes taps on the text to onClick and taps on the close
 * mark to onClose.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.setting

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import unnamed.RIdRes
import unnamed.RLayoutRes

/** One chip of the toolbar's setting bar (timed send, silent): its text and a close mark. */
class RichEditSettingView(context: Context) : LinearLayout(context) {
    private val textView: TextView
    private val closeView: TextView
    /**
     * Null until bind is called; only bind sets it.
     */
    var type: RichEditButtonTypeEnum? = null
        private set

    init {
        // attachToRoot is true, so the layout's views become children of this chip.
        LayoutInflater.from(context).inflate(RLayoutRes.dt_rich_edit_setting_view, this, true)
        textView = findViewById(RIdRes.setting_text)
        closeView = findViewById(RIdRes.setting_close)
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun getText(): CharSequence = textView.text

    /**
     * Calling bind again replaces both click handlers. A null listener leaves taps doing nothing.
     */
    fun bind(type: RichEditButtonTypeEnum, listener: OnRichEditSettingClickListener?) {
        this.type = type
        textView.setOnClickListener { listener?.onClick() }
        closeView.setOnClickListener { listener?.onClose() }
    }
}
