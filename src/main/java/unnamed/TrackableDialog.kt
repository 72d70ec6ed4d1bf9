package unnamed

import android.app.Dialog
import android.content.Context

/** A dialog DialogTracker can show; release takes it off the screen when another one is shown. */
open class TrackableDialog(context: Context) : Dialog(context) {
    open fun release() {
        dismiss()
    }
}
