// Stands in for the WebRTC engine's (owt) event codes that the app reacts to.
package owt.base;

public enum McsCode {
    kMcsQuickWarningPoorLocalNetwork(2001);

    public final int code;

    McsCode(int code) {
        this.code = code;
    }
}
