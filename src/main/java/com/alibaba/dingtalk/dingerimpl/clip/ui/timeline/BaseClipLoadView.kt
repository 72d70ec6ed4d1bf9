/*
 * Base frame for clip loading panels; its progress hook ignores updates unless a subclass
 * overrides it.
 */
package com.alibaba.dingtalk.dingerimpl.clip.ui.timeline

import android.content.Context
import android.widget.FrameLayout

abstract class BaseClipLoadView(
    context: Context
) : FrameLayout(context) {

    open fun updateProgress(progress: Int, blankCount: Int) {
    }
}
