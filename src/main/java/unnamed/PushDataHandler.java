package unnamed;

import com.alibaba.android.dingtalkim.voice.v2.OnPushDataUpdateListener;

/**
 * Takes the transcription server's pushes (text updates and the end) to its listener.
 */
public class PushDataHandler {
    private OnPushDataUpdateListener listener;

    public void setListener(OnPushDataUpdateListener listener) {
        this.listener = listener;
    }

    /** A push: the text so far, and whether the transcription has ended. */
    public void onPush(String text, boolean finished) {
        if (listener == null) {
            return;
        }
        if (text != null) {
            listener.onTextUpdate(text);
        }
        if (finished) {
            listener.onComplete();
        }
    }
}
