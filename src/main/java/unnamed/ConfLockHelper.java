/*
 * Both lock and unlock go through one private update that asks the session's control service to
 * change the lock status, records it in ConfLockState only when the server agrees, then passes the
 * result on.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.ControlService;
import com.alibaba.android.mozisdk.utils.DDCallback;

/**
 * Locks or unlocks a conference through its control service; the lock state is recorded once the
 * server agrees. A session without a control service fails with "401".
 */
public final class ConfLockHelper {
    private ConfLockHelper() {
    }

    public static void lock(FragmentActivity activity, IConfSession session, DDCallback callback) {
        update(session, true, callback);
    }

    public static void unlock(IConfSession session, DDCallback callback) {
        update(session, false, callback);
    }

    @SuppressWarnings("unchecked")
    private static void update(final IConfSession session, final boolean lock, final DDCallback callback) {
        ControlService controlService = session.getAPI(ControlService.class);
        if (controlService == null) {
            if (callback != null) {
                // The failure is reported at once, without any server call; with a null callback
                // the request is dropped with no notice.
                callback.onFail(ConfError.create("401", "no control service"));
            }
            return;
        }
        controlService.updateLockStatus(lock ? ConfInfo.LockStatus.LOCK : ConfInfo.LockStatus.UNLOCK, new DDCallback() {
            @Override
            public void onSuccess(Object result) {
                // The state is set before the caller hears success, so a callback reading
                // ConfLockState.isLocked already sees the new state; a failure leaves the recorded
                // state unchanged.
                ConfLockState.setLocked(session, lock);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFail(ConfError error) {
                if (callback != null) {
                    callback.onFail(error);
                }
            }
        });
    }
}
