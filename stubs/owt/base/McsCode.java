// Stands in for the WebRTC engine's (owt) event codes that the app reacts to.
package owt.base;

public enum McsCode {
    kMcsQuickWarningPoorLocalNetwork(2001),
    // session
    kMcsABTestStats(3001),
    kMcsErrorBadNetwork(3002),
    kMcsGoodNetwork(3003),
    kMcsNetworkInterfaceUpdate(3004),
    kMcsNetworkSelected(3005),
    kMcsPoorNetwork(3006),
    kMcsReloginFailed(3007),
    kMcsRemoteProcessDeadRequest(3008),
    kMcsRemoteProcessDisconnected(3009),
    kMcsServerFailoverQuit(3010),
    kMcsSignalOnDrop(3011),
    kMcsSocketIoDisconnected(3012),
    kMcsSwitchCameraFail(3013),
    kMcsSwitchCameraSuccess(3014),
    kMcsSyncConfInfoFinish(3015),
    kMcsSyncConfInfoStart(3016),
    kMcsVideoOpenDeviceFailed(3017),
    kMcsVideoStartCaptureFailed(3018);

    public final int code;

    McsCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
