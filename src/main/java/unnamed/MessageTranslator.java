package unnamed;

import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.translate.TranslateBizType;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat screen's requests to turn messages into text. Each voice request is kept and marked on the
 * message (extension "audio_to_text_requested"); no speech engine is in this build, so none is answered.
 */
public class MessageTranslator {

    /** One voice-to-text request. */
    public static final class VoiceRequest {
        public final Message message;
        public final int index;
        public final boolean auto;
        public final TranslateBizType bizType;

        VoiceRequest(Message message, int index, boolean auto, TranslateBizType bizType) {
            this.message = message;
            this.index = index;
            this.auto = auto;
            this.bizType = bizType;
        }
    }

    public final List<VoiceRequest> voiceRequests = new ArrayList<>();

    public void translateVoice(Message message, int index, boolean auto, TranslateBizType bizType) {
        voiceRequests.add(new VoiceRequest(message, index, auto, bizType));
        message.updateLocalExtension(AudioMessageFilter.KEY_REQUESTED, "1");
    }
}
