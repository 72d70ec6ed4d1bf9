package com.alibaba.odyssey.input

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar
import unnamed.EventBus
import unnamed.HideLoadingEvent

/** The loading indicator while the feed handles the user's input; it goes on HideLoadingEvent. */
class TextInputLoadingDialog(activity: Activity) : Dialog(activity) {
    private val subscriber: (Any) -> Unit = { event -> if (event is HideLoadingEvent) dismiss() }

    init {
        setContentView(ProgressBar(activity))
        setCancelable(true)
        setOnDismissListener { EventBus.getDefault().unregister(subscriber) }
    }

    override fun show() {
        EventBus.getDefault().register(subscriber)
        super.show()
    }
}
