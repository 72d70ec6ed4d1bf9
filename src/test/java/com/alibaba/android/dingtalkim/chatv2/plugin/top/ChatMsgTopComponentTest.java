/*
 * Builds the chat page's header from a conversation on the in-memory server. It opens the chat
 * through ConversationNavigator from the home page, only creates and starts it, and then drives it
 * through the page's ChatMsgTopViewModel. openHeader keeps that view model in top, so tests can
 * push title, subtitle, right-menu and refresh values and read the header views right after. The
 * tests cover the unread count on the back button, the group tag among the title tags, a title and
 * a clickable right menu set later, a tag change after an announcement, and the top menu bar
 * hiding while the box is expanded.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.tools.MenuObject;
import com.alibaba.android.dingtalkbase.widgets.OneBoxView;
import com.alibaba.android.dingtalkim.R;
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.ChatMsgTopViewModel;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ChatMsgContext;
import unnamed.ConversationNavigator;
import unnamed.MenuAction;
import unnamed.RightMenuData;
import unnamed.TitleData;

/** The chat page's header box: title, unread count, tags, right menus and the top menu bar under it. */
@RunWith(RobolectricTestRunner.class)
public class ChatMsgTopComponentTest {
    /**
     * openHeader sets this each time, so every test feeds the header through the view model of the
     * page it just opened.
     */
    private ChatMsgTopViewModel top;

    @After
    public void tearDown() {
        // Each test puts its own conversation on the shared server singleton, so the server is
        // cleared afterwards.
        IMServer.getInstance().clear();
    }

    /** Opens the chat from the home the way the navigator does (created and started, not yet resumed); its header is the component's. */
    private ViewGroup openHeader(String cid) {
        Activity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        new ConversationNavigator().navToConversationById(home, cid, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        ChatMsgActivity page = Robolectric.buildActivity(ChatMsgActivity.class,
                shadowOf(home).getNextStartedActivity()).create().start().get();
        top = page.topViewModel;
        return page.headerContainer;
    }

    @Test
    public void openedChatShowsUnreadCountTitleTagsAndRightMenus() {
        ConversationImpl group = IMServer.getInstance().putConversation("group:5", "Launch team");
        // An unread count of 3 is expected as a trailing space and 3 on the back button's text,
        // and the groupTag extension as the first title tag.
        group.setUnreadCount(3);
        group.extension().put("groupTag", "Internal");
        ViewGroup header = openHeader("group:5");

        TextView back = header.findViewById(R.id.one_box_back);
        assertTrue(back.getText().toString().endsWith(" 3"));
        // The tags container holds one inner group whose first child is the tag, identified by its
        // content description.
        ViewGroup titleTags = (ViewGroup) ((ViewGroup) header.findViewById(R.id.one_box_title_tags)).getChildAt(0);
        assertEquals("Internal", titleTags.getChildAt(0).getContentDescription());

        // The header title comes from the view model rather than the conversation name, so setting
        // it replaces the text shown.
        top.titleData.setValue(new TitleData("Launch team (3)", 0));
        assertEquals("Launch team (3)", ((TextView) header.findViewById(R.id.one_box_title)).getText().toString());

        List<Activity> clicked = new ArrayList<>();
        MenuObject search = new MenuObject(1, "Search");
        search.icon = new ColorDrawable();
        // Only onClick is expected to run on a tap. It records the activity, so the count shows
        // that the click reached this action.
        MenuAction action = new MenuAction() {
            public void execute(ChatMsgContext context) { }
            public void onClick(Activity activity) { clicked.add(activity); }
        };
        // The map links each MenuObject to its action, and the menu view is expected to take its
        // content description from the object's title.
        top.rightMenuData.setValue(new RightMenuData(Collections.singletonList(search),
                Collections.singletonMap(search, action)));
        View menu = ((ViewGroup) header.findViewById(R.id.one_box_menus)).getChildAt(0);
        assertEquals("Search", menu.getContentDescription());
        menu.performClick();
        assertEquals(1, clicked.size());
    }

    @Test
    public void aTagChangeAfterAnAnnouncementAddsNoTagBesideIt() {
        ConversationImpl group = IMServer.getInstance().putConversation("group:7", "Launch team");
        group.extension().put("groupTag", "Internal");
        ViewGroup header = openHeader("group:7");
        ViewGroup titleTags = header.findViewById(R.id.one_box_title_tags);
        View shown = titleTags.getChildAt(0);

        // The announcement goes into the subtitle first; then the tag changes and a refresh is
        // pushed. The header must keep its one tag view, the same object as before, rather than
        // adding another beside it.
        top.subtitleData.setValue("Release on Friday");
        group.extension().put("groupTag", "External");
        top.refreshData.setValue(new Object());
        assertEquals(1, titleTags.getChildCount());
        assertSame(shown, titleTags.getChildAt(0));
    }

    @Test
    public void expandingTheBoxDismissesTheTopMenusAndFoldingBringsThemBack() {
        ConversationImpl group = IMServer.getInstance().putConversation("group:6", "Ops");
        // Two comma-separated names are expected to give two entries in the top menu bar.
        group.extension().put("top_menus", "Notice, Files");
        ViewGroup header = openHeader("group:6");
        ViewGroup bar = header.findViewById(R.id.top_menu_view_tips);
        assertEquals(2, bar.getChildCount());
        assertEquals(View.VISIBLE, bar.getVisibility());

        // The expandable box is the first child of the stub container. Expanding it is expected to
        // hide the bar, and folding it to show the bar again.
        OneBoxView box = (OneBoxView) ((ViewGroup) header.findViewById(R.id.stub_onebox_container)).getChildAt(0);
        box.setExpanded(true);
        assertEquals(View.GONE, bar.getVisibility());
        box.setExpanded(false);
        assertEquals(View.VISIBLE, bar.getVisibility());
    }
}
