/*
 * Handles a successful room-code lookup on the UI thread. Stale replies and dead pages are
 * ignored; a reply without a conf id goes to the failure path, an ended conference or a result
 * code other than 200 is reported and dropped, and an inner conference on an explicit join gets a
 * tip. Otherwise the lookup becomes the presenter's new join request, keeping the user's camera,
 * mic and audio choices, and the join goes on through joinConfInner in password mode or through
 * the waiting-room, multi-client and camera checks.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.teleconf.mozi.api.MoziConfInfoObjectImpl;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class RoomCodeResultTask implements Runnable {
    private static transient ISurgeon $surgeonFlag;
    public final PreJoinRoomCodeCallback joinCallback;
    public final MoziConfInfoObjectImpl impl;

    public RoomCodeResultTask(final PreJoinRoomCodeCallback joinCallback, final MoziConfInfoObjectImpl impl) {
        this.joinCallback = joinCallback;
        this.impl = impl;
    }

    @Override
    public void run() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1265313069")) {
            surgeon.surgeon$dispatch("1265313069", new Object[]{this});
            return;
        }
        // A reply for a code that is no longer pending belongs to an older lookup and is dropped.
        if (!TextUtils.equals((CharSequence) PreJoinPresenter.getPendingRoomCode(this.joinCallback.presenter), (CharSequence) this.joinCallback.roomCode)) {
            return;
        }
        if (!PreJoinPresenter.isViewAliveOf(this.joinCallback.presenter)) {
            return;
        }
        if (!ActivityUtils.isActivityAlive(PreJoinPresenter.getFragment(this.joinCallback.presenter).getActivity())) {
            return;
        }
        // A missing result or conf id counts as a failure and goes to the failure path with an
        // empty code and reason.
        if (this.impl == null || TextUtils.isEmpty((CharSequence) this.impl.confId)) {
            this.joinCallback.onException("", "");
        } else {
            // Status 1 is handled as an ended conference, as the log line says: codes are reset,
            // an explicit join shows the ended message, and the pending join is released.
            if (this.impl.confStatus == 1) {

                DDLog.log("PreJoinPresenter", "joinConfByRoomCode CONF_STATUS_ENDED");
                PreJoinPresenter.resetRoomCodesOf(this.joinCallback.presenter);
                if (this.joinCallback.showError) {
                    NotifyManager.getInstance().commonStringNotify(DensityUtil.getString(RingtoneStringIds.dt_mozi_conf_join_failed_ended));
                }
                PreJoinPresenter.finishPendingJoinOf(this.joinCallback.presenter, false);
                return;
            }
            // A missing or non-200 result code is a failure: an explicit join shows the server's
            // cause, or the generic join-failed text when it is empty.
            if (this.impl.resultCode == null || this.impl.resultCode != 200) {
                PreJoinPresenter.resetRoomCodesOf(this.joinCallback.presenter);
                if (this.joinCallback.showError) {
                    String err = !TextUtils.isEmpty(this.impl.resultCause) ? this.impl.resultCause : DensityUtil.getString(RingtoneStringIds.dt_conf_video_member_status_join_failed);
                    NotifyManager.getInstance().commonStringNotify(err);
                }
                PreJoinPresenter.finishPendingJoinOf(this.joinCallback.presenter, false);
                return;
            }
            // Lookups made while typing skip the inner-conference check; an explicit join
            // continues only for an outer conference.
            if (this.impl == null || !this.joinCallback.showError || InnerConfUtils.isOuterConf(this.impl.extInfo)) {
                ConfInfoHelper.fillIntentWithConfInfo(PreJoinPresenter.getIntent(this.joinCallback.presenter), this.impl);
                // The new request is built from the filled intent, then camera side, camera, mic
                // and audio route are copied from the old preset before it replaces the
                // presenter's request.
                JoinConfRequest request = JoinRequestFactory.fromIntent(PreJoinPresenter.getIntent(this.joinCallback.presenter));
                request.getPreset().setCameraFront(PreJoinPresenter.getJoinRequestOf(this.joinCallback.presenter).getPreset().isCameraFront());
                request.getPreset().setCameraOpen(PreJoinPresenter.getJoinRequestOf(this.joinCallback.presenter).getPreset().isCameraOpen());
                request.getPreset().setMicOpen(PreJoinPresenter.getJoinRequestOf(this.joinCallback.presenter).getPreset().isMicOpen());
                request.getPreset().setAudioType(PreJoinPresenter.getJoinRequestOf(this.joinCallback.presenter).getPreset().getAudioType());
                PreJoinPresenter.setJoinRequest(this.joinCallback.presenter, request);
                // Password mode syncs the looked-up info into the session and hands over to
                // joinConfInner, which runs the password or schedule checks.
                if (ConfFeatureFlags.isConfPasswordEnabled()) {
                    PreJoinPresenter.syncConfInfoFromImplOf(this.joinCallback.presenter, "requestConfInfoByRoomCode", this.impl);
                    PreJoinPresenter.joinConfInnerOf(this.joinCallback.presenter);
                    return;
                }
                // Otherwise the cached model drives the waiting-room and multi-client checks, and
                // either may take over the flow.
                MoziConfInfoModel model = ConfInfoHelper.getCachedConfInfoModel();
                PreJoinPresenter.syncCachedConfInfoOf(this.joinCallback.presenter, PreJoinPresenter.getJoinRequestOf(this.joinCallback.presenter).getConfId(), "requestConfInfoByRoomCode");
                if (PreJoinPresenter.handleWaitingRoomStateOf(this.joinCallback.presenter, model)) {
                    return;
                }
                if (PreJoinPresenter.handleMultiClientJoinOf(this.joinCallback.presenter, this.impl, model)) {
                    return;
                }
                // finishPendingJoin(true) joins only if pendingJoin was set by an explicit join;
                // after a lookup while typing the request is just prepared.
                PreJoinPresenter.closeCameraIfRequiredOf(this.joinCallback.presenter);
                PreJoinPresenter.finishPendingJoinOf(this.joinCallback.presenter, true);
                return;
            }
            // An inner conference on an explicit join: codes are reset, the tip is shown and the
            // pending join released.
            PreJoinPresenter.resetRoomCodesOf(this.joinCallback.presenter);
            ConfInfoHelper.showInnerConfTip();
            PreJoinPresenter.finishPendingJoinOf(this.joinCallback.presenter, false);
        }
    }
}
