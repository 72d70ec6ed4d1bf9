/*
 * A vertical list with one TextView per entry of items, each drawn in its own typeface. A tap only
 * hands that entry to the listener; the row becomes selected only when setFontFamily is called
 * with it.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.popup.fontfamilypicker

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import unnamed.FontFamilyItem

/** The fonts to pick from, one row each in its own face; the current one is shown selected. */
class FontFamilyView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    private val listener: OnFontSelectedListener
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Row i is child i of this layout, the pairing setFontFamily relies on when it indexes
     * children.
     */
    val items = listOf(
        FontFamilyItem("Default", "sans-serif"),
        FontFamilyItem("Serif", "serif"),
        FontFamilyItem("Monospace", "monospace")
    )

    init {
        orientation = VERTICAL
        for (item in items) {
            addView(TextView(context).apply {
                text = item.name
                typeface = Typeface.create(item.family, Typeface.NORMAL)
                setPadding(32, 24, 32, 24)
                setOnClickListener { listener.onItemSelected(item) }
            })
        }
    }

    fun setFontFamily(item: FontFamilyItem?) {
        // Rows match by family, not by name. For example, "serif" selects only the second row,
        // while a null item or an unknown family leaves every row unselected.
        items.forEachIndexed { i, it -> getChildAt(i).isSelected = it.family == item?.family }
    }
}
