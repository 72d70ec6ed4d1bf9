/*
 * Checks the AI emoji page, whose content follows the static list kept by AISmartEmojiDataCenter.
 * The host is bound to a container and a click listener, and its page is added to the container at
 * a fixed size. While the list is empty the banner shows. Updating the list hides the banner and
 * fills the grid without any further call on the host, and a tap on an emoji's image passes that
 * emoji object to the listener.
 */
package com.alibaba.android.dingtalkim.mgr.emotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkbase.widgets.views.Emotion.IBaseEmotion;
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.IEmotionFooter;
import com.alibaba.android.dingtalkim.models.EmotionTemplateObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.IdRes;

/** The AI emoji page: a banner while the user has none, the emojis once made, a tap sends one. */
@RunWith(RobolectricTestRunner.class)
public class AISmartEmojiHostTest {

    @After
    public void forgetEmojis() {
        // The emoji list is static, so it is emptied after each test and later tests start with
        // the banner again.
        AISmartEmojiDataCenter.updateEmojiList(Collections.emptyList());
    }

    @Test
    public void bannerUntilEmojisArriveThenTapReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        List<IBaseEmotion> clicked = new ArrayList<>();
        AISmartEmojiHost host = new AISmartEmojiHost();
        // An empty footer is passed, and clicked::add serves as the listener that receives tapped
        // emojis.
        host.onBind(new IEmotionFooter() { }, container, clicked::add);
        View page = host.getEmotionPage();
        container.addView(page, new FrameLayout.LayoutParams(600, 800));
        assertEquals(View.VISIBLE, page.findViewById(IdRes.ai_smart_emoji_banner_container).getVisibility());

        EmotionTemplateObject emoji = new EmotionTemplateObject();
        emoji.mediaId = "https://img.example/smile.gif";
        List<EmotionTemplateObject> list = new ArrayList<>();
        list.add(emoji);
        // The host reacts to this update by itself; the test makes no further call on it before
        // checking the page.
        AISmartEmojiDataCenter.updateEmojiList(list);
        assertEquals(View.GONE, page.findViewById(IdRes.ai_smart_emoji_banner_container).getVisibility());
        RecyclerView grid = page.findViewById(IdRes.rv_emoji_content);
        assertEquals(2, grid.getAdapter().getItemCount());

        // The grid is measured and laid out by hand because RecyclerView creates no child views
        // before layout, and getChildAt would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 800);
        grid.getChildAt(1).findViewById(IdRes.iv_emoji_id).performClick();
        assertSame(emoji, clicked.get(0));
        // Releases the host once the checks are done.
        host.reset();
    }
}
