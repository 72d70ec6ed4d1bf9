package com.alibaba.android.dingtalkbase.widgets.views.waveform

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * Volume bars (values 0 to 100) side by side, centred vertically, drawn with a horizontal colour
 * gradient that spans the background width.
 */
class WaveformView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var barWidth = 0
    private var barGap = 0
    private var heightRatio = 1f
    private var cornerRadius = 0
    private var colors: IntArray? = null
    private var backgroundWidth = 0
    private var values: List<Int> = emptyList()

    fun initBars(barWidth: Int, barGap: Int, heightRatio: Float) {
        this.barWidth = barWidth
        this.barGap = barGap
        this.heightRatio = heightRatio
        invalidate()
    }

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius
        invalidate()
    }

    fun setGradientColor(colors: IntArray) {
        this.colors = colors
        paint.shader = null
        invalidate()
    }

    fun setColorBackgroundWidth(width: Int) {
        backgroundWidth = width
        paint.shader = null
        invalidate()
    }

    /** Shows the values (null counts as 0); newest first, drawn from the left. */
    fun updateWaveform(values: List<Int?>, durationMs: Long, animate: Boolean) {
        this.values = values.map { (it ?: 0).coerceIn(0, 100) }
        invalidate()
    }

    /** The values shown. */
    fun getValues(): List<Int> = values

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (barWidth <= 0 || values.isEmpty()) {
            return
        }
        val c = colors
        if (paint.shader == null && c != null && c.size > 1) {
            val w = if (backgroundWidth > 0) backgroundWidth else width
            paint.shader = LinearGradient(0f, 0f, w.toFloat(), 0f, c, null, Shader.TileMode.CLAMP)
        } else if (c != null && c.size == 1) {
            paint.color = c[0]
        }
        val maxBar = height * heightRatio
        val centerY = height / 2f
        var x = 0f
        for (value in values) {
            val h = maxOf(barWidth.toFloat(), maxBar * value / 100f)
            rect.set(x, centerY - h / 2f, x + barWidth, centerY + h / 2f)
            canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
            x += barWidth + barGap
            if (x > width) {
                break
            }
        }
    }
}
