/*
 * A vertical LinearLayout inflates a rich-input layout holding a quote view, a rich edit text, an
 * expand button and an AI button, and forwards button clicks to one listener. Each of the two
 * buttons is tagged with a view type when it is inflated, and onClick reads that tag back to
 * report which button was hit. Setting clickListener also hands it to the quote view.
 */
package com.alibaba.android.dingtalkbase.widgets.views.richinput

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText
import unnamed.RIdRes
import unnamed.RLayoutRes
import unnamed.RichInputViewUtils

class RichInputEditView : LinearLayout, View.OnClickListener {

    lateinit var quoteView: RichInputQuoteView
    lateinit var richEditText: RichEditText
    lateinit var btnExpand: View
    @get:JvmName("getAIView")
    lateinit var aiView: RichInputAIView
    var clickListener: OnRichInputClickListener? = null
        get() = field
        @JvmName("setOnRichInputClickListener")
        set(value) {
            field = value
            // This needs quoteView to be assigned already; every constructor runs initViews first,
            // so any later assignment is fine.
            quoteView.setOnRichInputClickListener(value)
        }

    constructor(context: Context?) : super(context) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    /**
     * Every constructor calls this, and it is where all lateinit fields get assigned. Calling it
     * again would inflate a second copy of the layout into this view.
     */
    fun initViews() {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(RLayoutRes.dt_rich_input_edit_view, this)
        quoteView = findViewById(RIdRes.quote_view)
        richEditText = findViewById(RIdRes.rich_edit_text)
        btnExpand = findViewById(RIdRes.btn_expand)
        btnExpand.setOnClickListener(this)
        // Tag each clickable view with its type so onClick can resolve it
        RichInputViewUtils.setViewType(btnExpand, RichInputViewType.Expand)

        aiView = findViewById(RIdRes.btn_ai)
        aiView.setOnClickListener(this)
        RichInputViewUtils.setViewType(aiView, RichInputViewType.AI_REPLY)
    }

    override fun onClick(v: View?) {
        // A null view or an untagged view yields no type, so nothing is sent, and clicks are
        // dropped while no listener is set.
        RichInputViewUtils.getViewType(v)?.let {
            clickListener?.onRichInputClick(it, v)
        }
    }

    fun hide() {
        visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun setQuoteText(sequence: CharSequence?) {
        quoteView.setText(sequence)
    }

    fun setQuoteVisible(visible: Boolean) {
        // GONE, not INVISIBLE, so a hidden quote takes no space in the vertical layout.
        quoteView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
