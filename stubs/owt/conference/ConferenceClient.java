// Stands in for the WebRTC engine's (owt) conference client: it hands out the capture devices.
package owt.conference;

import owt.base.VideoCaptureFactory;

public class ConferenceClient {
    private final VideoCaptureFactory videoCaptureFactory = new VideoCaptureFactory();

    public VideoCaptureFactory getVideoCaptureFactory() {
        return videoCaptureFactory;
    }
}
