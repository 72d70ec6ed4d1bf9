/*
 * Draws one filter chip as an inflated layout holding a TextView. The chip's size is fixed from
 * the screen width so that two chips fill a row. setData shows the item's name and reflects its
 * selected flag through the view's selected state and text color.
 */
package com.alibaba.android.flash.home.select

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import unnamed.ActivityUtils
import unnamed.ColorIds
import unnamed.LayoutIds
import unnamed.ResourceUtils
import unnamed.SelectItem
import unnamed.ViewIds

class FlashHomeSelectItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var selectView: TextView? = null

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(LayoutIds.view_flash_home_select_item, this)

        selectView = findViewById(ViewIds.tv_select)
    }

    /**
     * Ignores the parent's measure specs. For example, with a 1080px screen at density 3, the
     * width is (1080 - 120) / 2 = 480px and the height is 132px. The context must be an Activity,
     * or the cast throws ClassCastException.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val screenWidth = ActivityUtils.getScreenWidth(context as Activity)
        val width = (screenWidth - ActivityUtils.dpToPx(context, 40f)) / 2
        val height = ActivityUtils.dpToPx(context, 44f)
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    }

    fun setData(item: SelectItem) {
        selectView?.text = item.name
        // The selected state lets any state-based background in the inflated layout follow the
        // item, while the text color is set explicitly below.
        selectView?.isSelected = item.selected
        if (item.selected) {
            selectView?.setTextColor(
                ResourceUtils.getColor(
                    context,
                    ColorIds.ui_theme_primary1_color
                )
            )
        } else {
            selectView?.setTextColor(
                ResourceUtils.getColor(
                    context,
                    ColorIds.ui_common_level1_base_color
                )
            )
        }
    }
}
