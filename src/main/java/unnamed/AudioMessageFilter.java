package unnamed;

import com.alibaba.wukong.im.Message;

/** Voice messages kept out of automatic voice to text: those already sent for conversion. */
public final class AudioMessageFilter {
    public static final String KEY_REQUESTED = "audio_to_text_requested";

    private AudioMessageFilter() {
    }

    public static boolean isExcluded(Message message) {
        return "1".equals(message.extension(KEY_REQUESTED));
    }
}
