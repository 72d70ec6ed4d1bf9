package com.alibaba.android.flash.detail.doa

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.alibaba.android.flash.detail.Paragraph
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A round stage with each speaker drawn at the direction (degrees) it was heard from; the speaker
 * now talking is drawn larger and the direction of the current voice as a line from the centre.
 */
class FlashDoaSpeakerStageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val speakers = LinkedHashMap<String, MinutesSpeakerData>()
    private var activeSpeakerId: String? = null
    private var speakingAngle: Int? = null
    private var playing = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; strokeWidth = 4f }

    fun hasSpeakers(): Boolean = speakers.isNotEmpty()

    fun addSpeakers(list: List<MinutesSpeakerData>) {
        list.forEach { speakers[it.speakerId] = it }
        invalidate()
    }

    fun setPlayState(playing: Boolean) {
        this.playing = playing
        invalidate()
    }

    /** Moves the speakers named in angles; the others stay where they were. */
    fun refreshAllSpeakerAngles(angles: Map<String, Int>, activeSpeakerId: String?) {
        angles.forEach { (id, angle) -> speakers[id]?.angle = angle }
        this.activeSpeakerId = activeSpeakerId
        invalidate()
    }

    fun updateSpeakingAngle(angle: Int, paragraph: Paragraph?) {
        speakingAngle = angle
        paragraph?.uid?.let { if (speakers.containsKey(it)) activeSpeakerId = it }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val r = min(cx, cy) * 0.8f
        paint.alpha = if (playing) 255 else 128
        speakingAngle?.takeIf { playing }?.let {
            val rad = Math.toRadians(it.toDouble())
            canvas.drawLine(cx, cy, cx + r * cos(rad).toFloat(), cy - r * sin(rad).toFloat(), paint)
        }
        speakers.values.forEach {
            val rad = Math.toRadians(it.angle.toDouble())
            val dot = if (it.speakerId == activeSpeakerId) 16f else 10f
            canvas.drawCircle(cx + r * cos(rad).toFloat(), cy - r * sin(rad).toFloat(), dot, paint)
        }
    }
}
