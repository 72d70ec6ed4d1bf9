// Stands in for a phone maker's system call service (CallKit) SDK: the actions the system call UI sends back to the app.
package com.voip.service;

import android.os.Bundle;

public interface CallKitCallBack {
    void answerCall(String callId);

    void answerCallWithType(String callId, int type);

    void mute(String callId, boolean mute);

    void rejectCall(String callId);

    void disconnectCall(String callId);

    void changeAudioRoute(String callId, int route);

    void changeCallType(String callId, int videoType);

    void onCallKitEvent(int actionType, Bundle bundle);
}
