/*
 * Confirms the pending spend check. On click it records a "Regenerate_Confirm" analytics event and
 * resumes the waiting coroutine with ResultWrapper.success(null). It then marks the shared flag so
 * that the dismiss listener does not resume the coroutine as well.
 */
package unnamed

import android.content.DialogInterface
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class RegenerateConfirmListener(
    private val continuation: Continuation<ResultWrapper<Any?>>,
    private val bConfirm: Ref.BooleanRef
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (ipChange != null && InstrumentAPI.support(
                ipChange,
                "-156408028"
            )
        ) {
            ipChange.`surgeon$dispatch`("-156408028", this, dialog, which)
            return
        }
        AnalyticsTracker.trackEvent("Regenerate_Confirm")
        this.continuation.resumeWith(
            Result.success(
                ResultWrapper.success(
                    null
                )
            )
        )
        // The flag must be true by the time the dialog's dismiss listener reads it; otherwise
        // CancelDismissListener would resume the same continuation a second time.
        this.bConfirm.element = true
    }

    companion object {
        private val ipChange: ISurgeon? = null
    }
}
