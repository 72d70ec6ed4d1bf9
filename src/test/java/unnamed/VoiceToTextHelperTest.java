/*
 * Checks under Robolectric that auto-transcription of a received voice message in an open chat
 * sends one translator request with the AUTO business type, even when asked twice for the same
 * message. The chat page is opened as the app opens it: navigate by conversation id from a plain
 * activity, then build the activity from the started intent. The IM server, the feature switch and
 * the user switch are singletons, so the teardown resets them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.impl.IMServer;
import com.alibaba.wukong.im.translate.TranslateBizType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VoiceToTextHelperTest {

    @After
    public void tearDown() {
        // Resets each singleton the test changed so other tests do not see its values. The user
        // switch is put back to "false" rather than removed.
        IMServer.getInstance().clear();
        FeatureConfig.SWITCHES.remove("im_audio_auto_to_text_switch");
        GaeaConfigInterface.getInstance().put("im", "audio_auto_to_text_user_switch", "false");
    }

    @Test
    public void aReceivedVoiceInAnOpenChatIsSentForTextOnce() {
        final Conversation group = IMServer.getInstance().putConversation("group:9", "Design review");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new ConversationNavigator().navToConversationById(home, "group:9", null, null);
        // Runs the work queued on the main looper, so an activity start queued by the navigation
        // is recorded before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ChatMsgActivity chat = Robolectric.buildActivity(ChatMsgActivity.class, intent).setup().get();
        FeatureConfig.setSwitch("im_audio_auto_to_text_switch", true);
        GaeaConfigInterface.getInstance().put("im", "audio_auto_to_text_user_switch", "true");

        // Backs both extension and updateLocalExtension, so a value written to the message by the
        // first autoTranslateVoice call can be read back by the second.
        final Map<String, String> ext = new HashMap<>();
        Message voice = new Message() {
            public MessageContent messageContent() { return new MessageContent.AudioContent() { }; }
            public long senderId() { return 5L; }
            public Conversation conversation() { return group; }
            public String extension(String key) { return ext.get(key); }
            public void updateLocalExtension(String key, String value) { ext.put(key, value); }
        };
        VoiceToTextHelper.autoTranslateVoice(chat, voice);
        VoiceToTextHelper.autoTranslateVoice(chat, voice);

        assertEquals(1, chat.getMessageTranslator().voiceRequests.size());
        assertEquals(TranslateBizType.AUTO, chat.getMessageTranslator().voiceRequests.get(0).bizType);
    }
}
