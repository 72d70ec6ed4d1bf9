package com.alibaba.android.mozisdk.mozi.client;

/**
 * The media client of a conference; each member is added by the part whose callers need it.
 */
public interface McsClientInterface {
    /** The interpreting streams of the conference; null when the media engine has none. */
    InterpretingController getInterpretingController();

    /** Receives the other members' streams; null when the media engine has none. */
    default McsSubscriber getSubscriber() {
        return null;
    }

    /** Publishes this device's streams; null when the media engine has none. */
    default McsPublisher getPublisher() {
        return null;
    }

    /** Brings the streams back after a drop; null when the media engine has none. */
    default RecoveryController getRecoveryController() {
        return null;
    }

    /** Whether audio and video go over one peer connection (each track then has its own publication id). */
    default boolean isOnePC() {
        return false;
    }

    /** Casts this device's screen into the conference; null when the media engine has none. */
    default com.alibaba.android.mozisdk.mozi.client.screencast.ScreenCaster getScreenCaster() {
        return null;
    }

    /** This device's camera; null when the media engine has none. */
    default McsCameraController getCameraController() {
        return null;
    }

    // flash minutes recording
    default com.alibaba.android.mozisdk.mozi.client.audiocontrol.AudioController getAudioController() {
        return null;
    }

    // session: a client with no media room answers with nothing and fails what needs one
    default owt.base.OwtSessionConfig getConfig() {
        return null;
    }

    default ClientConfigHolder getClientConfig() {
        return null;
    }

    default com.alibaba.android.mozisdk.mozi.session.MediaControl getMediaControl() {
        return null;
    }

    default void connect(unnamed.McsJoinToken token, com.alibaba.android.mozisdk.utils.DDCallback callback) {
        unnamed.CallbackDispatcher.notifyFail(callback, unnamed.ConfError.stateError("no media client"));
    }

    default void rejoinServer(String token, com.alibaba.android.mozisdk.utils.DDCallback callback) {
        unnamed.CallbackDispatcher.notifyFail(callback, unnamed.ConfError.stateError("no media client"));
    }

    default void disconnect() {
    }

    default boolean isConnected() {
        return false;
    }

    default boolean hasMultiClient() {
        return false;
    }

    default void enableMultiClient() {
    }

    default void addObserver(McsClientObserver observer) {
    }

    default void setPipStreamObserver(PipStreamObserver observer) {
    }

    default String getSelfPid() {
        return null;
    }

    default String getRoomId() {
        return null;
    }

    default String getSdkVersion() {
        return null;
    }

    default String getServerIp() {
        return null;
    }

    default String getLogDirPath() {
        return null;
    }

    default String getSelfVideoStreamId() {
        return null;
    }

    default RtcStream getSelfStream() {
        return null;
    }

    default RtcStream getStream(String streamId) {
        return null;
    }

    default RtcStream getMcuStream() {
        return null;
    }

    default RtcParticipant getParticipant(String participantId) {
        return null;
    }

    default java.util.List<RtcStream> getParticipantStreams(String participantId) {
        return java.util.Collections.emptyList();
    }

    default void visitRemoteParticipants(com.alibaba.android.mozisdk.utils.Visitor<MoziParticipant> visitor) {
    }

    default void queryParticipantInfo(java.util.List<String> participantIds) {
    }

    default void notifyParticipantLeft(java.util.List<String> participantIds) {
    }

    default CellularStrategy getCellularStrategy() {
        return null;
    }

    default void setCellularStrategy(CellularStrategy strategy) {
    }

    default void addStatisticInfo(String key, String value) {
    }

    default void collectStats(java.util.Map<String, String> stats, java.util.Map<String, Double> values) {
    }

    default void ready() {
    }

    default void activeAudioRecord(boolean active) {
    }

    default void enableAudioPlay(boolean enable) {
    }

    default void muteAudioRender(boolean mute) {
    }

    default void setAudioRecordEnabled(boolean enable) {
    }

    default void grantAudioRecordPermission() {
    }

    default void triggerPlayTone(int toneIndex) {
    }

    default owt.base.api.IAudioDeviceCtl getAudioDeviceCtl() {
        return null;
    }

    default owt.base.api.IAudioProcessCtl getAudioProcessingCtl() {
        return null;
    }

    /** The media client's room settings. */
    class ClientConfigHolder {
        public com.alibaba.android.mozisdk.conf.config.ClientConfig clientConfig;
    }

    /** Told of the media room: its events, participants, streams and signalling connection. */
    interface McsClientObserver {
        void onMcsEvent(org.webrtc.mozi.McsEvent event);

        void onParticipantJoin(MoziParticipant participant);

        void onParticipantLeave(MoziParticipant participant);

        void onStreamAdded(MoziRemoteStream stream);

        void onStreamRemoved(MoziRemoteStream stream);

        void onServerRejoin(String confId, String[] participants);

        void onSignalDisconnected(int code);

        void onSignalHeartbeatAlive();

        void onSignalHeartbeatTimeout();
    }

    /** Told when a picture-in-picture video is offered. */
    interface PipStreamObserver {
        void onPipVideoStreamSubscribeEvent(owt.conference.f event);
    }
}
