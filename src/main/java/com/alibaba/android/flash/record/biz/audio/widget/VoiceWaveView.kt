/*
 * Draws a live voice wave. addWaveData appends a sample level only between start and stop, trims
 * the oldest samples to what fits the width, and invalidates. onDraw then draws one bar per kept
 * sample, centred vertically. The setters only store the style, which takes effect on the next
 * draw, and release stops the wave and drops its samples.
 */
package com.alibaba.android.flash.record.biz.audio.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import java.util.LinkedList
import unnamed.WaveConfig

/**
 * The voice wave of a recording: a row of vertical bars, one per sample added while it runs, the
 * newest at the gravity's side.
 */
class VoiceWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val samples = LinkedList<Int>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var running = false
    private var gravity = Gravity.CENTER
    private var lineWidth = 6f
    private var lineSpace = 12f
    private var lineType = LineType.LINE
    private var duration = 150L
    private var gradientStart = 0
    private var gradientEnd = 0

    fun isRunning(): Boolean = running

    fun start() {
        running = true
    }

    fun stop() {
        running = false
    }

    fun release() {
        running = false
        samples.clear()
    }

    fun setShowGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun setLineWidth(width: Float) {
        lineWidth = width
    }

    fun setLineSpace(space: Float) {
        lineSpace = space
    }

    fun setLineColor(color: Int) {
        paint.color = color
    }

    fun setLineType(type: LineType) {
        lineType = type
        // Round caps extend each bar by half the line width at both ends.
        paint.strokeCap = if (type == LineType.ROUND_CORNER_GRAPH) Paint.Cap.ROUND else Paint.Cap.BUTT
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setGradientColor(start: Int, end: Int) {
        gradientStart = start
        gradientEnd = end
    }

    /** Adds a sample while the wave runs; the oldest ones leave once the row is full. */
    fun addWaveData(config: WaveConfig) {
        if (!running) {
            return
        }
        samples.addLast(config.level)
        // Counts how many bars fit: at width 600 with lineWidth 6 and lineSpace 12, that is 600/18
        // = 33, plus 1 = 34. Before layout the width is 0, so 64 is used.
        val max = if (width > 0) (width / (lineWidth + lineSpace)).toInt() + 1 else 64
        while (samples.size > max) {
            samples.removeFirst()
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // When both colours are 0 no gradient is applied. Otherwise the gradient is rebuilt on
        // each draw so that it spans the current width.
        if (gradientStart != 0 || gradientEnd != 0) {
            paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, gradientStart, gradientEnd, Shader.TileMode.CLAMP)
        }
        paint.strokeWidth = lineWidth
        val centerY = height / 2f
        val step = lineWidth + lineSpace
        val rightAligned = gravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.END ||
            gravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.RIGHT
        // End or right gravity starts at the right edge and walks left from the newest sample.
        // Otherwise the row is centred: with width 600, 10 samples and step 18, x starts at
        // (600-180)/2+3 = 213.
        var x = if (rightAligned) width - lineWidth / 2 else (width - samples.size * step) / 2 + lineWidth / 2
        val ordered = if (rightAligned) samples.descendingIterator() else samples.iterator()
        for (level in ordered) {
            // Half the bar height is the level, held to at least half the line width and at most
            // half the view height.
            val half = Math.min(centerY, Math.max(lineWidth / 2, level.toFloat()))
            canvas.drawLine(x, centerY - half, x, centerY + half, paint)
            x += if (rightAligned) -step else step
        }
    }
}
