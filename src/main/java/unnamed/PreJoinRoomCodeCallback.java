/*
 * Receives the server's reply to one room-code lookup started by PreJoinPresenter.joinByRoomCode
 * and moves it onto the UI thread, a result to RoomCodeResultTask and a failure to
 * RoomCodeFailureTask. Its final fields hold that one request, so the tasks can tell whether the
 * presenter has since moved on to another code, and can repeat the request after a password.
 */
package unnamed;

import com.alibaba.android.teleconf.mozi.api.MoziConfInfoObjectImpl;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;

/**
 * Carries one room-code lookup of the pre-join page (the RoomCodeJoinCallback of PreJoinPresenter;
 * MoziConfMgr's reply handler of the same name is another class). roomCode is the cleaned code matched against pendingRoomCode;
 * rawRoomCode is the user's input, kept for a retry after a password.
 */
public class PreJoinRoomCodeCallback implements Callback<MoziConfInfoObjectImpl> {
    private static transient ISurgeon $surgeonFlag;
    public final PreJoinPresenter presenter;
    public final String roomCode;
    /**
     * true for an explicit join; it turns on the user-facing messages in the tasks and the
     * inner-conference check in RoomCodeResultTask.
     */
    public final boolean showError;
    public final String rawRoomCode;
    public final String password;

    public PreJoinRoomCodeCallback(final PreJoinPresenter presenter, final String roomCode, final boolean showError, final String rawRoomCode,
                                final String password) {
        this.presenter = presenter;
        this.roomCode = roomCode;
        this.showError = showError;
        this.rawRoomCode = rawRoomCode;
        this.password = password;
    }

    @Override
    public void onProgress(final MoziConfInfoObjectImpl moziConfInfoObject, final int n) {
        // Progress reports are ignored.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1150745130")) {
            surgeon.surgeon$dispatch("-1150745130", new Object[]{this, moziConfInfoObject, n});
        }
    }

    @Override
    public void onSuccess(final MoziConfInfoObjectImpl moziConfInfoObject) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1080876225")) {
            surgeon.surgeon$dispatch("1080876225", new Object[]{this, moziConfInfoObject});
            return;
        }
        // Handled on the UI thread because the task reads and changes the fragment.
        ConfInfoHelper.runOnUiThread(new RoomCodeResultTask(this, moziConfInfoObject));
    }

    @Override
    public void onException(final String s, final String s2) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "949313455")) {
            surgeon.surgeon$dispatch("949313455", new Object[]{this, s, s2});
            return;
        }
        // s and s2 become the failure task's code and reason.
        ConfInfoHelper.runOnUiThread(new RoomCodeFailureTask(this, s, s2));
    }
}
