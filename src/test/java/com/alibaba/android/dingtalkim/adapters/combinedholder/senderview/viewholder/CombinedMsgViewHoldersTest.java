/*
 * Builds the two V2 combined-message view holders around plain views. The category holder is
 * expected to copy the CategoryItem title into its text view. The more holder is expected to show
 * More followed by a single right-pointing angle quote (U+203A), and to pass clicks on that view
 * to the listener it is given.
 */
package com.alibaba.android.dingtalkim.adapters.combinedholder.senderview.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CategoryItem;

@RunWith(RobolectricTestRunner.class)
public class CombinedMsgViewHoldersTest {

    @Test
    public void categoryShowsItsTitleAndMoreOpensTheList() {
        Context context = RuntimeEnvironment.getApplication();
        CombinedMsgCategoryViewHolderV2 category = new CombinedMsgCategoryViewHolderV2(new TextView(context));
        category.bind(new CategoryItem("Team"));
        assertEquals("Team", category.textView.getText().toString());

        CombinedMsgMoreViewHolderV2 more = new CombinedMsgMoreViewHolderV2(new IconFontTextView(context));
        assertEquals("More\u203A", more.moreView.getText().toString());
        final boolean[] clicked = {false};
        more.setMoreClickListener(v -> clicked[0] = true);
        more.moreView.performClick();
        assertTrue(clicked[0]);
    }
}
