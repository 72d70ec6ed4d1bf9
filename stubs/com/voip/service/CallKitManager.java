// Stands in for a phone maker's system call service (CallKit) SDK: an in-process call service that keeps the calls
// reported to it, their state, audio route and mic, and answers each report as ready.
package com.voip.service;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CallKitManager {
    private static final CallKitManager INSTANCE = new CallKitManager();
    private final Map<String, VoipCall> calls = new ConcurrentHashMap<>();
    private final Map<String, int[]> routes = new ConcurrentHashMap<>();
    private final Map<String, Boolean> mics = new ConcurrentHashMap<>();
    private final List<CallKitCallBack> callBacks = new CopyOnWriteArrayList<>();
    private Context context;

    /** The service. */
    public static CallKitManager u() {
        return INSTANCE;
    }

    /** Binds the service; 0 when it is workable (the in-process service always is once given a context). */
    public int y(Context context) {
        if (context == null) {
            return -1;
        }
        this.context = context.getApplicationContext();
        return 0;
    }

    /** Registers the app's callback for the system UI's actions. */
    public void z(CallKitCallBack callBack) {
        if (callBack != null && !callBacks.contains(callBack)) {
            callBacks.add(callBack);
        }
    }

    /** Registers the app's callback for service events. */
    public void H(CallKitCallBack callBack) {
        z(callBack);
    }

    /** Reports an incoming call. */
    public void D(VoipCall call, ServerCallBack callBack) {
        report(call, callBack);
    }

    /** Reports an outgoing call. */
    public void E(VoipCall call, ServerCallBack callBack) {
        report(call, callBack);
    }

    private void report(VoipCall call, ServerCallBack callBack) {
        if (call == null || call.callId == null || context == null) {
            if (callBack != null) {
                callBack.onServerFail();
            }
            return;
        }
        calls.put(call.callId, call);
        if (callBack != null) {
            callBack.onServerReady();
        }
    }

    /** Moves the call to a new state. */
    public void C(String callId, int state, int callType) {
        VoipCall call = callId == null ? null : calls.get(callId);
        if (call != null) {
            call.voipCallState = state;
            call.voipCallType = callType;
        }
    }

    /** The call's audio route and the routes available (bit flags). */
    public void A(String callId, int route, int available) {
        if (callId != null) {
            routes.put(callId, new int[]{route, available});
        }
    }

    /** Whether the call's mic is on. */
    public void B(String callId, boolean micEnabled) {
        if (callId != null) {
            mics.put(callId, micEnabled);
        }
    }

    /** Unbinds: forgets the callbacks and the calls. */
    public void x() {
        callBacks.clear();
        calls.clear();
        routes.clear();
        mics.clear();
    }

    /** The reported call with this id; null if none. */
    public VoipCall getCall(String callId) {
        return callId == null ? null : calls.get(callId);
    }

    /** The call's route and available routes as last reported; null if none. */
    public int[] getAudioRoute(String callId) {
        return callId == null ? null : routes.get(callId);
    }
}
