// Stands in for a phone maker's system call service (CallKit) SDK: one call as it is reported to the system call UI.
package com.voip.service;

public class VoipCall {
    String callId;
    int voipCallType;
    boolean conferenceCall;
    int direction;
    int voipCallState;
    String packageName;
    String activityName;
    boolean showBannerForIncomingCall;
    boolean voiceAnswerSupported;
    String userName;
    byte[] userProfile;

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setVoipCallType(int voipCallType) {
        this.voipCallType = voipCallType;
    }

    public void setConferenceCall(boolean conferenceCall) {
        this.conferenceCall = conferenceCall;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setVoipCallState(int voipCallState) {
        this.voipCallState = voipCallState;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setShowBannerForIncomingCall(boolean show) {
        this.showBannerForIncomingCall = show;
    }

    public void setVoiceAnswerSupported(boolean supported) {
        this.voiceAnswerSupported = supported;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserProfile(byte[] userProfile) {
        this.userProfile = userProfile;
    }

    public String getUserName() {
        return userName;
    }

    public int getVoipCallState() {
        return voipCallState;
    }
}
