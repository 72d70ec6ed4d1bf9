// Stands in for the WebRTC engine's (owt) gray-release field descriptor: where a switch's value comes from.
package owt.base.utils;

public final class GrayField {
    private GrayField() {
    }

    public enum Platform {
        Gaea,
        Local
    }
}
