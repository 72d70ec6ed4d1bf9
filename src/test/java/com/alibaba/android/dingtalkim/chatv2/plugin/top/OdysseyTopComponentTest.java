/*
 * Builds the chat header component against a real Robolectric activity and checks what it shows. A
 * plain FrameLayout serves as the root view, and the service manager hands the component a one-box
 * service that returns the shared view model. The test first checks the title, tag and hidden
 * settings entry drawn from the conversation on attach. It then writes new values into the view
 * model's titleData and menuData, and checks that the header follows them and that a tap on the
 * call entry runs its action with the component's context.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.top;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.activities.AISmartEmojiManageActivity;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.ChatMsgTopViewModel;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgOneBoxService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.IChatMsgService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.IChatMsgServiceManager;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChatMsgContext;
import unnamed.ConversationInfo;
import unnamed.IdRes3;
import unnamed.MenuAction;
import unnamed.MenuData;
import unnamed.TitleData;

/** The chat header: the conversation's title and tags, the title and call menu its box sends later. */
@RunWith(RobolectricTestRunner.class)
public class OdysseyTopComponentTest {
    /**
     * The one-box service returns this instance, and the test writes into it after attach, so the
     * header only updates if the component reads this same object.
     */
    private final ChatMsgTopViewModel top = new ChatMsgTopViewModel();

    @After
    public void tearDown() {
        // IMServer is a singleton that keeps conversations between tests, so the "group:7"
        // conversation is dropped after each run.
        IMServer.getInstance().clear();
    }

    /**
     * Only ChatMsgOneBoxService is answered, and any other service class gets null; the manager
     * always reports active and resumed, and its root view is the given header.
     */
    private IChatMsgServiceManager services(View root) {
        ChatMsgOneBoxService box = new ChatMsgOneBoxService() {
            public ChatMsgTopViewModel getTopViewModel() { return top; }
            // Does nothing, so nothing extra is set up in the root view.
            public void initOneBox(View rootView, Object extra) { }
        };
        return new IChatMsgServiceManager() {
            @SuppressWarnings("unchecked")
            public <T extends IChatMsgService> T getService(Class<T> clazz) {
                // Compares Class objects by identity, so only the exact ChatMsgOneBoxService class
                // matches, not a subtype.
                return clazz == ChatMsgOneBoxService.class ? (T) box : null;
            }
            public boolean isActive() { return true; }
            public boolean isResumed() { return true; }
            public View rootView() { return root; }
        };
    }

    @Test
    public void headerShowsTitleTagsAndTheCallMenuItsBoxSends() {
        ConversationImpl group = IMServer.getInstance().putConversation("group:7", "Launch team");
        // The "groupTag" extension value becomes the content description of the first child of the
        // tag row.
        group.extension().put("groupTag", "Internal");
        AISmartEmojiManageActivity page = Robolectric.buildActivity(AISmartEmojiManageActivity.class).setup().get();
        FrameLayout header = new FrameLayout(page);
        // The header passed to services() is the same view the component attaches to below.
        ChatMsgContext context = new ChatMsgContext(page, page, null, new ConversationInfo(group), null, services(header));
        OdysseyTopComponent component = new OdysseyTopComponent(context);
        component.attach(header);

        TextView title = header.findViewById(IdRes3.chatting_item_header_text);
        assertEquals("Launch team", title.getText().toString());
        LinearLayout tags = header.findViewById(IdRes3.chatting_head_tag);
        assertEquals("Internal", tags.getChildAt(0).getContentDescription());
        View settings = header.findViewById(IdRes3.chatting_head_menu_more);
        // The settings entry starts GONE before any menu data arrives.
        assertEquals(View.GONE, settings.getVisibility());

        // Setting a new TitleData replaces the title drawn from the conversation, here "Launch
        // team" becomes "Launch team (3)".
        top.titleData.setValue(new TitleData("Launch team (3)", 0));
        assertEquals("Launch team (3)", title.getText().toString());

        // Collects each context the call action receives, so the click can be checked afterwards.
        List<ChatMsgContext> ran = new ArrayList<>();
        MenuObjectWrap call = new MenuObjectWrap(1, "Call", MenuObjectWrap.TYPE_TEL);
        Map<Object, MenuAction> actions = new HashMap<>();
        // Actions are looked up by the same MenuObjectWrap instance that is put in the menu list.
        actions.put(call, ran::add);
        top.menuData.setValue(new MenuData(Collections.singletonList(call), actions));
        // A TYPE_TEL entry appears in the tel slot, with its label as content description.
        View tel = header.findViewById(IdRes3.chatting_head_menu_tel);
        assertEquals(View.VISIBLE, tel.getVisibility());
        assertEquals("Call", tel.getContentDescription());
        tel.performClick();
        // The action receives the context the component was built with.
        assertEquals(context, ran.get(0));
        component.onDestroy();
    }
}
