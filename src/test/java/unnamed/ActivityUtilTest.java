/*
 * Runs the chat navigation helpers against conversations held by the in-memory IMServer and reads
 * the intent each one starts. A mention span opens its chat with to_page "to_chat" and the
 * conversation id; navToWeDoc puts the chat title into the page URI; navToChatThemeWithCallback
 * turns down a conversation created with a single member id. tearDown clears the IMServer after
 * every test so conversations don't carry over.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The chat navigation helpers as a mention in a message and the chat settings call them. */
@RunWith(RobolectricTestRunner.class)
public class ActivityUtilTest {

    @After
    public void tearDown() {
        IMServer.getInstance().clear();
    }

    @Test
    public void tappingAMentionOpensThatChat() {
        ConversationImpl chat = IMServer.getInstance().putConversation("group:5", "Sprint");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MentionClickableSpan span = new MentionClickableSpan(0, 0, 0, 4, 0, 0);
        span.setConversation(chat);
        span.onClick(new TextView(home));
        // The idle runs navigation queued on the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("to_chat", intent.getStringExtra("to_page"));
        assertEquals("group:5", intent.getStringExtra("conversation_id"));
    }

    @Test
    public void richEditorPageGetsTheChatTitleAsTyped() {
        ConversationImpl chat = IMServer.getInstance().putConversation("group:6", "Q3 plans & goals");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtil.navToWeDoc(home, chat, 0L, 0L, null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The title contains "&" and spaces; getQueryParameter decodes the URI, so it only returns
        // the full "Q3 plans & goals" if the title was encoded into the query, otherwise the "&"
        // would cut it to "Q3 plans ".
        assertEquals("Q3 plans & goals", intent.getData().getQueryParameter("conv_title"));
    }

    @Test
    public void chatThemeIsRefusedOutsideGroups() {
        ConversationImpl single = IMServer.getInstance().createConversation("Ann", null, null, 1, 0L, null,
                Collections.singletonList(7L));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array, because the anonymous callback can only capture an effectively
        // final local and still needs to hand back the code.
        final String[] code = new String[1];
        ActivityUtil.navToChatThemeWithCallback(home, single, new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                code[0] = "ok";
            }

            @Override
            public void onException(String c, String reason) {
                code[0] = c;
            }
        });
        // The code is checked without idling the looper, so the refusal is reported synchronously
        // inside navToChatThemeWithCallback.
        assertEquals("400", code[0]);
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
