/*
 * A CheckInterface step named "NotifySpend" that may stop for a user confirmation before the flow
 * continues. check() returns an error at once when no activity is set. It succeeds at once when
 * the model's training state is MakingSuccess or the model has no non-empty task id. Otherwise it
 * suspends while a dialog is shown, and the dialog's listeners share one Ref.BooleanRef and the
 * coroutine's continuation. RegenerateConfirmListener resumes with success and sets the flag;
 * DismissClickListener closes the dialog, and CancelDismissListener then resumes with a Cancelled
 * error if the flag is still false.
 */
package unnamed

import com.alibaba.android.user.views.FitWidthAlertDialogFragment
import com.alibaba.android.user.vip365.avatar.MotionAvatarMakeActivity
import com.alibaba.android.user.vip365.avatar.ResultCodes
import com.alibaba.android.user.vip365.avatar.TrainingTaskState
import com.alibaba.android.user.vip365.avatar.helpers.CheckInterface
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

class NotifySpendCheck : CheckInterface {
    /**
     * Without a patch, name returns this value.
     */
    private val taskName = "NotifySpend"

    override val name: String
        get() {
            if (ipChange != null && InstrumentAPI.support(
                    ipChange,
                    "106733808"
                )
            ) {
                return ipChange.`surgeon$dispatch`(
                    "106733808",
                    this
                ) as String
            }
            return taskName
        }

    /**
     * Must be set before check() runs, because a null activity ends the check with
     * ResultCodes.NullActivity.
     */
    override var activity: MotionAvatarMakeActivity? = null
        get() {
            if (ipChange != null && InstrumentAPI.support(
                    ipChange,
                    "1221943410"
                )
            ) {
                return ipChange.`surgeon$dispatch`("1221943410", this) as MotionAvatarMakeActivity?
            }
            return field
        }
        set(value) {
            if (ipChange != null && InstrumentAPI.support(
                    ipChange,
                    "201016310"
                )
            ) {
                ipChange.`surgeon$dispatch`("201016310", this, value)
                return
            }
            field = value
        }

    /**
     * Returns ResultWrapper.success(null) when no dialog is needed. When a dialog is shown, the
     * call stays suspended until one of its listeners resumes it, so the caller waits on the user.
     */
    override suspend fun check(): ResultWrapper<Any?> {
        if (ipChange != null && InstrumentAPI.support(
                ipChange,
                "2003737079"
            )
        ) {
            // the patched implementation receives the continuation and may suspend
            return suspendCoroutineUninterceptedOrReturn { continuation ->
                ipChange.`surgeon$dispatch`(
                    "2003737079",
                    this,
                    continuation
                )
            }
        }
        val act =
            activity ?: return ResultWrapper.error(ResultCodes.NullActivity)
        val taskModel = act.getModel()
        // A model already in MakingSuccess skips the prompt. Any other state with task id "t1"
        // shows the dialog, while a null or empty task id falls through to success.
        if (taskModel.getTrainingState() != TrainingTaskState.MakingSuccess) {
            // ?.isEmpty() == false holds only for a non-null, non-empty id; a null id yields null,
            // which does not equal false.
            if ((taskModel.getTaskId())?.isEmpty() == false) {
                // suspendCoroutine accepts a single resume, and the shared bConfirm flag keeps the
                // dismiss path from resuming after a confirmation.
                return suspendCoroutine { continuation ->
                    val bConfirm = Ref.BooleanRef()

                    (taskModel.getTotalQuota() - taskModel.getUsedQuota()).toString()

                    val builder =
                        FitWidthAlertDialogFragment.Builder(act, act.supportFragmentManager)
                    // The message shows the model's spend count as text. The positive button
                    // confirms through RegenerateConfirmListener, while the negative button only
                    // dismisses the dialog, which then reaches CancelDismissListener.
                    builder.setNewStyle(ContactFeatureFlags.isAiAvatarOptEnabled())
                        .setTitle(act.getString(StringRes4.dt_ai_motion_avatar_remake_title))
                        .setMessage(
                            act.getString(
                                StringRes4.dt_ai_motion_avatar_remake_title_hint_v4, taskModel.getSpendCount()
                                    .toString()
                            )
                        )
                        .setPositiveButton(
                            StringRes4.dt_ai_motion_avatar_cancel_negative,
                            RegenerateConfirmListener(continuation, bConfirm)
                        )
                        .setNegativeButton(
                            StringRes4.dt_ai_motion_avatar_remake_negative,
                            DismissClickListener
                        ).setOnDismissListener(CancelDismissListener(bConfirm, continuation)).show()
                }
            }
        }
        // Reached when the state or task id means no prompt is needed.
        return ResultWrapper.success(null)
    }

    companion object {
        private val ipChange: ISurgeon? = null
    }
}
