/*
 * Tests that a conversation page's category row follows category changes while the
 * "im_conversation_category" switch is on. The category service is cast to its implementation so
 * the test can seed a category, fire change notifications and read the listener list. The page is
 * bound to a conversation after its two category views are assigned by hand; the row stays hidden
 * without "category_id" and shows the matching title once an id is set and a change is announced.
 * Destroying the controller must leave no listeners behind.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.wukong.im.CategoryService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.category.CategoryObject;
import com.alibaba.wukong.im.impl.CategoryServiceImpl;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import unnamed.FeatureConfig;

/** A conversation page's category line: built-in categories, ones from the server, and changes. */
@RunWith(RobolectricTestRunner.class)
public class ConversationBaseActivityTest {
    /**
     * Obtained from IMEngine and shared with the page under test, so tearDown clears it together
     * with the feature switches and conversations.
     */
    private final CategoryServiceImpl categories = (CategoryServiceImpl) IMEngine.getIMService(CategoryService.class);

    @After
    public void tearDown() {
        FeatureConfig.SWITCHES.clear();
        categories.clear();
        IMServer.getInstance().clear();
    }

    @Test
    public void categoryChangeShowsTheNewCategoryUntilThePageCloses() {
        FeatureConfig.setSwitch("im_conversation_category", true);
        categories.putCategory(new CategoryObject(9L, "Clients"));
        ActivityController<ConversationBaseActivity> controller = Robolectric.buildActivity(ConversationBaseActivity.class).setup();
        ConversationBaseActivity page = controller.get();
        // The views are assigned before bindConversation so the binding writes into these plain
        // views.
        page.categoryContainer = new View(page);
        page.categoryTitleView = new TextView(page);
        ConversationImpl group = IMServer.getInstance().putConversation("group:2", "Sales");
        page.bindConversation(group);
        shadowOf(Looper.getMainLooper()).idle();
        // No "category_id" yet, so the row is hidden.
        assertEquals(View.GONE, page.categoryContainer.getVisibility());

        // Id "9" matches the category "Clients" seeded above.
        group.getExtension().put("category_id", "9");
        categories.notifyCategoriesChanged(Collections.singletonList(group));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.categoryContainer.getVisibility());
        assertEquals("Clients", page.categoryTitleView.getText().toString());

        // Id "1" was never seeded, yet the expected title is "Pinned", a built-in category; no
        // looper idle follows, so the title is expected to change synchronously.
        group.getExtension().put("category_id", "1");
        categories.notifyCategoriesChanged(Collections.singletonList(group));
        assertEquals("Pinned", page.categoryTitleView.getText().toString());

        controller.destroy();
        // Destroying the page must unregister its category listener, leaving the count at 0.
        assertEquals(0, categories.getListeners().size());
    }
}
