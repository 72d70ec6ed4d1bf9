/*
 * Handles a failed room-code lookup on the UI thread. Stale replies for a code that is no longer
 * pending are dropped; otherwise both room codes are reset so the same code can be tried again,
 * and for an explicit join the failure code picks the outcome: a password dialog, the waiting
 * room, or an error message. Except in the password case or with the page gone, the pending join
 * is then released without joining.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.teleconf.dialog.PasswordVerifyDialog;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class RoomCodeFailureTask implements Runnable {
    private static transient ISurgeon $surgeonFlag;
    public final PreJoinRoomCodeCallback joinCallback;
    public final String code;
    public final String reason;

    public RoomCodeFailureTask(final PreJoinRoomCodeCallback joinCallback, final String code, final String reason) {
        this.joinCallback = joinCallback;
        this.code = code;
        this.reason = reason;
    }

    @Override
    public void run() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-542141394")) {
            surgeon.surgeon$dispatch("-542141394", new Object[]{this});
            return;
        }
        // A reply for a code that is no longer pending belongs to an older lookup and is ignored.
        if (!TextUtils.equals((CharSequence) PreJoinPresenter.getPendingRoomCode(this.joinCallback.presenter), (CharSequence) this.joinCallback.roomCode)) {
            return;
        }
        // Reset before the page checks, so even with the page gone the same code is no longer
        // treated as a duplicate.
        PreJoinPresenter.resetRoomCodesOf(this.joinCallback.presenter);
        if (!PreJoinPresenter.isViewAliveOf(this.joinCallback.presenter)) {
            return;
        }
        if (!ActivityUtils.isActivityAlive(PreJoinPresenter.getFragment(this.joinCallback.presenter).getActivity())) {
            return;
        }
        DDLog.logParts("PreJoinPresenter", "joinConfByRoomCode failed, code=", this.code, ", reason=", this.reason, " roomCode:", this.joinCallback.roomCode);
        // Failures of lookups made while typing are silent and only release the pending join
        // below.
        if (this.joinCallback.showError) {
            // In password mode, code 50532 releases the loading state and asks for a password
            // instead; RoomCodePasswordCallback repeats the lookup with it.
            if (ConfFeatureFlags.isConfPasswordEnabled() && IntConverter.toInt(this.code) == 50532) {
                PreJoinPresenter.finishPendingJoinOf(this.joinCallback.presenter, false);
                PasswordVerifyDialog.showForRoomCode(PreJoinPresenter.getFragment(this.joinCallback.presenter).getActivity(), this.joinCallback.roomCode, new RoomCodePasswordCallback(this));
                return;
            }
            // A waiting-room error (a code that cannot be parsed counts as 0) leads to the waiting
            // room: in password mode through the share-info query, otherwise by navigating
            // directly with the intent's title and the inverted mic and camera flags.
            if (WaitingRoomUtils.isWaitingRoomError(IntConverter.toIntOrDefault(this.code, 0))) {
                if (ConfFeatureFlags.isConfPasswordEnabled()) {
                    PreJoinPresenter.joinByShareInfoOf(this.joinCallback.presenter, this.joinCallback.roomCode, this.joinCallback.password);
                } else {
                    JoinConfIntent intent = new JoinConfIntent();
                    intent.scheduleWaitingType = "schedule_waiting_type_room_code_join";
                    intent.roomCode = this.joinCallback.roomCode;
                    intent.confTitle = PreJoinPresenter.getIntent(this.joinCallback.presenter).confTitle;
                    intent.closeCamera = !PreJoinPresenter.getJoinRequestOf(this.joinCallback.presenter).getPreset().isCameraOpen();
                    intent.closeMic = !PreJoinPresenter.getJoinRequestOf(this.joinCallback.presenter).getPreset().isMicOpen();
                    ConfCreateNavigator.getInstance().navToWaitingRoom(PreJoinPresenter.getFragment(this.joinCallback.presenter).getContext(), intent);
                }
            } else if (!"55003".equals(this.code)) {
                // Reached for any code except 55003, which shows nothing; the server's reason is
                // shown, or the generic lookup-failure text when it is empty.
                if (TextUtils.isEmpty((CharSequence) this.reason)) {
                    NotifyManager.getInstance().commonStringNotify(DensityUtil.getString(RingtoneStringIds.dt_mozi_get_conf_info_by_room_code_fail));
                } else {
                    NotifyManager.getInstance().commonStringNotify(this.reason);
                }
            }
        }
        // Releases the pending join without joining, which hides the loading dialog.
        PreJoinPresenter.finishPendingJoinOf(this.joinCallback.presenter, false);
    }
}
