package com.alibaba.android.flash.home.upload

import android.content.Context
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.alibaba.android.flash.home.present.FlashItemData

/** A file being uploaded to the flash home: its title and upload progress (0..100). */
open class FlashUploadItemView(context: Context) : LinearLayout(context) {

    private val titleView = TextView(context)
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)

    init {
        orientation = VERTICAL
        progressBar.max = 100
        addView(titleView)
        addView(progressBar)
    }

    fun bind(data: FlashItemData) {
        titleView.text = data.title
        updateProgress(data.uploadProgress)
    }

    fun updateProgress(progress: Int) {
        progressBar.progress = progress
    }
}
