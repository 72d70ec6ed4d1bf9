/*
 * Disabled-state panel that inflates a fixed layout and keeps the base class's empty progress
 * hook.
 */
package com.alibaba.dingtalk.dingerimpl.clip.ui.timeline

import android.content.Context
import android.view.View
import unnamed.R

internal class CliDisableLoadView(context: Context) : BaseClipLoadView(context) {

    init {
        View.inflate(context, R.layout.view_dinger_clip_load_disable, this)
    }
}
