/*
 * Handles the password dialog opened by RoomCodeFailureTask: a confirmed password is stored on the
 * session and the room-code lookup is repeated with it, while cancelling does nothing.
 */
package unnamed;

import com.alibaba.android.teleconf.dialog.PasswordVerifyDialog;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import org.jetbrains.annotations.NotNull;

public class RoomCodePasswordCallback implements PasswordVerifyDialog.VerifyCallback {
    private static transient ISurgeon $surgeonFlag;
    public final RoomCodeFailureTask failureTask;

    public RoomCodePasswordCallback(final RoomCodeFailureTask failureTask) {
        this.failureTask = failureTask;
    }

    @Override
    public void onVerifyCancel() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "104884178")) {
            surgeon.surgeon$dispatch("104884178", new Object[]{this});
        }
    }

    @Override
    public void onVerifySuccess(@NotNull final String s) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1420787867")) {
            surgeon.surgeon$dispatch("-1420787867", new Object[]{this, s});
            return;
        }
        // Nothing happens if the fragment has been detached in the meantime.
        if (PreJoinPresenter.getFragment(this.failureTask.joinCallback.presenter).isDetached()) {
            return;
        }
        ConfFeatureChecker.setPassword(PreJoinPresenter.getConfSessionOf(this.failureTask.joinCallback.presenter), s);
        PreJoinPresenter.getFragment(this.failureTask.joinCallback.presenter).showLoadingDialog();
        // Retries with the raw input as an explicit join; RoomCodeFailureTask has already reset
        // the room codes, so the duplicate check in joinByRoomCode lets the retry through.
        this.failureTask.joinCallback.presenter.joinByRoomCode(this.failureTask.joinCallback.rawRoomCode, s, true);
    }
}
