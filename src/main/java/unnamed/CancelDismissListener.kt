/*
 * Ends a suspended dialog flow as cancelled when the dialog closes without confirmation. On
 * dismiss it reads the Ref.BooleanRef it shares with the confirm listener. If that flag is still
 * false, it resumes the continuation with a successful Result holding
 * ResultWrapper.error(ResultCodes.Cancelled).
 */
package unnamed

import android.content.DialogInterface
import com.alibaba.android.user.vip365.avatar.ResultCodes
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class CancelDismissListener(
    private val bConfirm: Ref.BooleanRef,
    private val continuation: Continuation<ResultWrapper<Any?>>
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (ipChange != null && InstrumentAPI.support(
                ipChange,
                "-1734522369"
            )
        ) {
            ipChange.`surgeon$dispatch`("-1734522369", this, dialog)
            return
        }
        // The flag prevents a second resume: a continuation from suspendCoroutine that is resumed
        // twice throws IllegalStateException.
        if (!this.bConfirm.element) {
            this.continuation.resumeWith(
                Result.success(
                    ResultWrapper.error(ResultCodes.Cancelled)
                )
            )
        }
    }

    companion object {
        private val ipChange: ISurgeon? = null
    }
}
