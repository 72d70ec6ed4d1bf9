/*
 * Checks how CombinedMsgSenderAdapter builds its list. setItems with one category and true yields
 * that category plus a trailing MoreItem, and clicking that row's bound holder reaches the
 * listener set beforehand. Passing null with false afterwards is expected to empty the list, so
 * the item count drops to 0.
 */
package com.alibaba.android.dingtalkim.adapters.combinedholder.senderview.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import unnamed.CategoryItem;
import unnamed.MoreItem;

@RunWith(RobolectricTestRunner.class)
public class CombinedMsgSenderAdapterTest {

    @Test
    public void forcedListEndsWithMoreRowThatReachesTheListenerButNullLeavesItEmpty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CombinedMsgSenderAdapter adapter = new CombinedMsgSenderAdapter(activity);
        final boolean[] opened = {false};
        adapter.setOnItemClickListener(() -> opened[0] = true);

        adapter.setItems(Collections.singletonList(new CategoryItem("Team")), true);
        assertEquals(2, adapter.getItemCount());
        assertTrue(adapter.items.get(1) instanceof MoreItem);
        FrameLayout parent = new FrameLayout(activity);
        // The holder is created and bound through the RecyclerView.Adapter entry points, using the
        // view type of position 1, so the click goes through the same holder a real list would
        // give the More row.
        BaseViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        holder.itemView.performClick();
        assertTrue(opened[0]);

        adapter.setItems(null, false);
        assertEquals(0, adapter.getItemCount());
    }
}
