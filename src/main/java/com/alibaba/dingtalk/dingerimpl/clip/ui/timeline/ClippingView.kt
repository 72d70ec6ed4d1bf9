/*
 * Shows AI clipping progress as a circular bar, a percentage label and a tip giving the number of
 * blanks found, with that number in the theme's primary color. The constructor inflates the
 * layout, binds the three views and renders zero progress, so the labels are filled in before the
 * first callback.
 */
package com.alibaba.dingtalk.dingerimpl.clip.ui.timeline

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.dingtalk.dingerimpl.clip.views.CircleColorsProgress
import java.util.Locale
import unnamed.R

internal class ClippingView(context: Context) : BaseClipLoadView(context) {

    private val progressView: CircleColorsProgress
    private val progressText: TextView
    private val blankCountText: TextView

    init {
        View.inflate(context, R.layout.view_dinger_clip_load_ai_clipping, this)
        progressView = findViewById<CircleColorsProgress>(R.id.progress_view)
        progressText = findViewById<TextView>(R.id.tv_clip_progress)
        blankCountText = findViewById<TextView>(R.id.tv_ai_clipping_blank_count_tip)
        updateProgress(0, 0)
    }

    override fun updateProgress(progress: Int, blankCount: Int) {
        progressView.setProgress(progress)
        progressText.text = "$progress%"

        // Integer division halves the raw count, so 7 becomes 3, and the tip shows the halved
        // number.
        val blankPairCount = blankCount / 2
        val blankCountTipFormat = context.getString(R.string.dt_dinger_ai_clip_found_blank_count_tip)

        val blankCountTip = String.format(Locale.getDefault(), blankCountTipFormat, blankPairCount)
        blankCountText.text = String.format(Locale.getDefault(), blankCountTipFormat, blankPairCount)

        val color = ContextCompat.getColor(context, R.color.ui_theme_primary1_color)
        val tips = "$blankPairCount"
        // Finds the number's text in the formatted tip so it can be colored; for 12, the span
        // covers two characters starting at the first place "12" appears.
        val tipsStart = blankCountTip.indexOf(tips)
        val tipsEnd = tipsStart + tips.length

        val spannable = SpannableString(blankCountTip)
        spannable.setSpan(
                ForegroundColorSpan(color),
                tipsStart,
                tipsEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Replaces the plain text set earlier with the colored version.
        blankCountText.text = spannable
    }
}
