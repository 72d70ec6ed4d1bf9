// Stands in for the WebRTC engine's (owt) screen-cast audio recorder: this build has no capture device, so it records silence; it keeps its state and ends the projection when asked.
package owt.base;

import owt.base.api.IAudioRecordThread;

public class ScreenAudioRecordThread implements IAudioRecordThread {
    private final String mediaProjectionId;
    private final ActionCallback<Object> callback;
    private MediaProjectionStopInterceptor interceptor;
    private boolean enabled = true;
    private boolean setMode = true;
    private boolean running;
    private boolean projectionStopped;

    public ScreenAudioRecordThread(String mediaProjectionId, ActionCallback<Object> callback) {
        this.mediaProjectionId = mediaProjectionId;
        this.callback = callback;
    }

    @Override
    public void enable(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void enableSetMode(boolean enabled) {
        this.setMode = enabled;
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        running = true;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    public String getMediaProjectionId() {
        return mediaProjectionId;
    }

    @Override
    public void setMediaProjectionStopInterceptor(MediaProjectionStopInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public void stopMediaProjection() {
        if (projectionStopped) {
            return;
        }
        if (interceptor != null && interceptor.onMediaProjectionNeedStop(mediaProjectionId)) {
            return;
        }
        projectionStopped = true;
    }

    @Override
    public void stopThread() {
        running = false;
        stopMediaProjection();
    }
}
