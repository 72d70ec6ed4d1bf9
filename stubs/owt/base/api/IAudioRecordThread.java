// Stands in for the WebRTC engine's (owt) screen-cast audio record thread interface.
package owt.base.api;

public interface IAudioRecordThread {
    void enable(boolean enabled);

    void enableSetMode(boolean enabled);

    void start();

    String getMediaProjectionId();

    void setMediaProjectionStopInterceptor(MediaProjectionStopInterceptor interceptor);

    void stopMediaProjection();

    void stopThread();

    /** Asked before the thread ends the screen projection; true: the interceptor takes the stop over. */
    interface MediaProjectionStopInterceptor {
        boolean onMediaProjectionNeedStop(String mediaProjectionId);
    }
}
