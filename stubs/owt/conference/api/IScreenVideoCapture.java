// Stands in for the WebRTC engine's (owt) screen video capturer interface.
package owt.conference.api;

public interface IScreenVideoCapture {
    /** Asked before the capturer ends the screen projection; true: the interceptor takes the stop over. */
    interface MediaProjectionStopInterceptor {
        boolean onMediaProjectionNeedStop(String mediaProjectionId);
    }
}
