package com.alibaba.android.teleconf.operation;

import android.content.Intent;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.ConfListener;
import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * The VoIP call state of this process: set up at module start (from then on each conference's
 * stage is kept as the conference state, 0 once it ended), a call prepared from an incoming call
 * intent; a call runs while the engine holds a conference.
 */
public class TeleConfVoipHelper {
    private static TeleConfVoipHelper instance;
    private static Intent pendingCall;

    private boolean initialized;

    private static final ConfListener STATE_KEEPER = session -> {
        TeleConfRequestParams.getInstance().setConfState(stateOf(session.getState()));
        session.addConfStateListener((oldState, newState) -> TeleConfRequestParams.getInstance().setConfState(stateOf(newState)));
    };

    private static int stateOf(IConfSession.ConfState state) {
        return state == null || state == IConfSession.ConfState.Ended ? 0 : state.ordinal();
    }

    public static synchronized TeleConfVoipHelper getInstance() {
        if (instance == null) {
            instance = new TeleConfVoipHelper();
        }
        return instance;
    }

    public void init() {
        ConfEngine.getInstance().removeConfListener(STATE_KEEPER);
        ConfEngine.getInstance().addConfListener(STATE_KEEPER);
        initialized = true;
    }

    public static void prepareVoip(Intent intent) {
        pendingCall = intent;
    }

    public static boolean isVoipRunning() {
        return ConfEngine.getInstance().getCurrentConf() != null;
    }

    public static synchronized void release() {
        ConfEngine.getInstance().removeConfListener(STATE_KEEPER);
        pendingCall = null;
        instance = null;
    }
}
