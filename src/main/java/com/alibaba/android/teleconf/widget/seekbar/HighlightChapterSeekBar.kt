/*
 * Adds to ChapterSeekBar only a setter that hands a SeekBar change listener to the standard
 * setOnSeekBarChangeListener.
 */
package com.alibaba.android.teleconf.widget.seekbar

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

/** The video player's progress bar. */
class HighlightChapterSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle,
) : ChapterSeekBar(context, attrs, defStyleAttr) {

    fun setSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener?) {
        // Replaces any earlier listener; passing null leaves the bar with none.
        setOnSeekBarChangeListener(listener)
    }
}
