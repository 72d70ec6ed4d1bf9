package com.alibaba.android.flash.detail.av

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/** The cover shown over the video until its first frame is drawn. */
class FlashVideoBlurCoverView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    fun setImage(url: String) {
        Glide.with(this).load(url).into(this)
    }
}
