// Stands in for the WebRTC engine's (owt) factory of capture devices.
package owt.base;

import android.content.Context;
import android.content.Intent;

import owt.base.api.IAudioRecordThread;

public class VideoCaptureFactory {
    /** A recorder of the screen cast's audio on the projection the intent grants. */
    public IAudioRecordThread getScreenAudioRecordThread(Context context, Intent screenCastIntent, String mediaProjectionId,
                                                         int width, int height, ActionCallback<Object> callback) {
        return new ScreenAudioRecordThread(mediaProjectionId, callback);
    }
}
