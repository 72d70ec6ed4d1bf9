package com.alibaba.android.flash.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A TextView whose text is painted with a left-to-right gradient of the given colours. */
class GradientTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var gradientColors: List<Int> = emptyList()
        set(value) {
            field = value
            updateShader()
            invalidate()
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }

    private fun updateShader() {
        // One colour or none paints the plain text colour.
        paint.shader = if (gradientColors.size < 2 || width == 0) null
        else LinearGradient(0f, 0f, width.toFloat(), 0f, gradientColors.toIntArray(), null, Shader.TileMode.CLAMP)
    }
}
