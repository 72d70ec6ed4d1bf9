/*
 * A Robolectric test that wires SpaceFileCategoryHelper.FileCategoryAdapter by hand, setting its
 * context, categories, row layout and callback fields directly, then creates and binds one row
 * holder. It checks that the item count follows the categories array, that position 1 shows the
 * ZIP category's display name, and that a click on the row hands that category to the callback.
 */
package com.alibaba.dingtalk.cspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class SpaceFileCategoryHelperTest {

    @Test
    public void categoryRowsShowNamesAndReportClicks() {
        // The callback appends each clicked category here, in click order.
        final List<SpaceFileCategoryHelper.Category> picked = new ArrayList<>();
        SpaceFileCategoryHelper.FileCategoryAdapter adapter = new SpaceFileCategoryHelper.FileCategoryAdapter();
        adapter.context = RuntimeEnvironment.getApplication();
        // Every enum value is shown, so the count of 7 asserted below is the number of Category
        // constants.
        adapter.categories = SpaceFileCategoryHelper.Category.values();
        adapter.layoutResId = com.alibaba.android.rimet.R.layout.space_file_category_item;
        adapter.callback = picked::add;
        // A bare FrameLayout serves as the parent the row is created against.
        FrameLayout parent = new FrameLayout(adapter.context);
        SpaceFileCategoryHelper.FileCategoryViewHolder holder =
                (SpaceFileCategoryHelper.FileCategoryViewHolder) adapter.onCreateViewHolder(parent, 0);
        // Position 1 of values() is ZIP, the second constant.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(7, adapter.getItemCount());
        assertEquals("Archives", holder.nameView.getText().toString());
        holder.itemView.performClick();
        assertSame(SpaceFileCategoryHelper.Category.ZIP, picked.get(0));
        // The category's string key differs from its display name: the row shows Archives while
        // the key is archive.
        assertEquals("archive", picked.get(0).getCategoryString());
    }
}
