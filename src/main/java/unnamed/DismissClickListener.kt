/*
 * A single shared object serves every dialog: a click closes the dialog that was passed in, unless
 * a patch registered in ipChange takes the call.
 */
package unnamed

import android.content.DialogInterface
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (ipChange != null && InstrumentAPI.support(
                ipChange,
                "1814531429"
            )
        ) {
            ipChange.`surgeon$dispatch`("1814531429", this, dialog, which)
            return
        }
        // The !! makes a null dialog throw NullPointerException instead of being skipped.
        dialog!!.dismiss()
    }

    private val ipChange: ISurgeon? = null
}
