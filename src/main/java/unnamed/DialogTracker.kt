/*
 * Keeps at most one tracked dialog showing at a time, using the single currentDialog field of this
 * shared object. track releases whatever dialog is current, makes the new one current, registers
 * this object as its dismiss listener and shows it. onDismiss then clears the slot.
 */
package unnamed

import android.content.DialogInterface
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

/**
 * 用于追踪 Dialog 的显示。
 */
object DialogTracker : DialogInterface.OnDismissListener {
    private var currentDialog: TrackableDialog? = null

    /**
     * 使用DialogTracker来统一管理业务中的dialog, 目的:
     * dialog 不重叠
     * @param dialog
     */
    fun track(dialog: TrackableDialog?) {
        if (InstrumentAPI.support(surgeonFlag, "-1691518602")) {
            surgeonFlag?.`surgeon$dispatch`(
                "-1691518602",
                arrayOf<Any?>(
                    this,
                    dialog
                )
            )
            return
        }

        if (dialog == null) {
            return
        }

        // The previous dialog is released before the new one is shown, so the two never overlap.
        currentDialog?.release()

        currentDialog = dialog
        // The listener is attached before show, so dismissing this dialog clears currentDialog.
        dialog.setOnDismissListener(this)
        currentDialog?.show()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        if (InstrumentAPI.support(surgeonFlag, "-422101276")) {
            surgeonFlag?.`surgeon$dispatch`(
                "-422101276",
                arrayOf<Any?>(
                    this,
                    dialog
                )
            )
            return
        }
        // After a dismissal, the next track call has nothing to release.
        currentDialog = null
    }
    private var surgeonFlag: ISurgeon? = null
}
