package com.alibaba.android.flash.commerce

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceTipModel

/** The minutes licence tip at the top of a recording page; tapping it goes to the purchase. */
class FlashCommerceTipsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun showTips(scene: String, tip: CommerceTipModel, listener: View.OnClickListener?) {
        text = tip.tipText
        setOnClickListener(listener)
        visibility = View.VISIBLE
    }
}
