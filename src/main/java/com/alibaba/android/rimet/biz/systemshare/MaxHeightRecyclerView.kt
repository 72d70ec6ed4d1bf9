/*
 * RecyclerView that caps its measured height. setMaxHeight stores the cap and asks for a new
 * layout, and onMeasure swaps in an AT_MOST spec while the cap is positive.
 */
package com.alibaba.android.rimet.biz.systemshare

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView whose measured height is capped at maxHeight pixels; 0 means no cap.
 */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    private var maxHeight = 0

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
        requestLayout()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // A cap of 300 measures with AT_MOST 300 whatever the parent offered; zero or a negative
        // value keeps the parent's spec.
        val spec = if (maxHeight > 0) View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST) else heightSpec
        super.onMeasure(widthSpec, spec)
    }
}
