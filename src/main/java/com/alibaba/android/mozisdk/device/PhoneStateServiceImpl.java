/*
 * Listens to the phone's call state for a conference session and passes each new state to every
 * registered listener. initSession and onDestroy both post their TelephonyManager work to the main
 * looper, so the unregister always runs after the register even when the session ends at once.
 * Listeners may be added or removed from any thread while callbacks iterate.
 */
package com.alibaba.android.mozisdk.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.alibaba.android.mozisdk.conf.IConfSession;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BaseConfService;

/**
 * A conference's watch on the phone's call state: it listens to the TelephonyManager while the
 * session keeps it and tells its listeners of each change.
 */
public class PhoneStateServiceImpl extends BaseConfService implements PhoneStateService {
    /**
     * Copy-on-write, so a listener removed during a callback does not break the loop that is
     * handing out the state.
     */
    private final List<IPhoneStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * One handler for both posts; their queue order is what puts LISTEN_NONE after
     * LISTEN_CALL_STATE.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Written only inside the posted task on the main thread; stays null until that task runs.
     */
    private TelephonyManager telephony;
    private PhoneStateListener callState;

    @Override
    public void initSession(final Context context, IConfSession confSession) {
        super.initSession(context, confSession);
        // a phone state listener is made on a thread with a looper
        main.post(() -> {
            telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            callState = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String phoneNumber) {
                    // state is a TelephonyManager.CALL_STATE_* value; the phone number is not
                    // passed on.
                    for (IPhoneStateChangeListener listener : listeners) {
                        listener.onPhoneStateChanged(state);
                    }
                }
            };
            telephony.listen(callState, PhoneStateListener.LISTEN_CALL_STATE);
        });
    }

    @Override
    public void addPhoneStateListener(IPhoneStateChangeListener listener) {
        // A listener already present is skipped, so it hears each change once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removePhoneStateListener(IPhoneStateChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared before the unregister runs, so a state change arriving in between reaches
        // nobody.
        listeners.clear();
        main.post(() -> {
            // Null only when initSession never ran, since its earlier post sets this first.
            if (telephony != null) {
                telephony.listen(callState, PhoneStateListener.LISTEN_NONE);
            }
        });
    }
}
