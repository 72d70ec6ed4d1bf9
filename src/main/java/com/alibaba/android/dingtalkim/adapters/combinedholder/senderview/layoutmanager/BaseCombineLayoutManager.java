/*
 * An abstract LinearLayoutManager base for combined-card lists that turns off scrolling in both
 * directions. It leaves child placement to subclasses through layoutItems. onLayoutChildren scraps
 * every attached view first, so each layoutItems call starts from an empty layout. The helpers
 * measure a child's decorated size plus its margins. measureViewWidth briefly attaches a view to
 * learn its width, and getHorizontalSpace gives the width inside the padding.
 */
package com.alibaba.android.dingtalkim.adapters.combinedholder.senderview.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkim.activities.ChatMsgActivity;

import unnamed.DeviceUtils;

public abstract class BaseCombineLayoutManager extends LinearLayoutManager {

    public BaseCombineLayoutManager(Context context) {
        super(context);
        // 在 ChatMsgActivity 中或非 Pad 设备上，detach 时回收子 View
        if (context instanceof ChatMsgActivity || !DeviceUtils.isPad()) {
            setRecycleChildrenOnDetach(true);
        }
    }

    public int getWidthWithMargins(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int decoratedWidth = getDecoratedMeasuredWidth(child);
        return decoratedWidth + params.leftMargin + params.rightMargin;
    }

    public int getHeightWithMargins(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int decoratedHeight = getDecoratedMeasuredHeight(child);
        return decoratedHeight + params.topMargin + params.bottomMargin;
    }

    /**
     * The view is added only so it can be measured, then removed and recycled, so nothing stays
     * attached; e.g. decorated width 100 with margins 8 and 8 returns 116.
     */
    public int measureViewWidth(RecyclerView.Recycler recycler, View view) {
        addView(view);
        measureChildWithMargins(view, 0, 0);
        int viewWidth = getWidthWithMargins(view);
        removeAndRecycleView(view, recycler);
        return viewWidth;
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, all attached views are scrapped and no layout is done.
        if (state.getItemCount() <= 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }
        // A pre-layout pass with no children has nothing to animate from, so it is skipped.
        if (getChildCount() == 0 && state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);
        layoutItems(recycler, state);
    }

    public abstract void layoutItems(RecyclerView.Recycler recycler, RecyclerView.State state);

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }


    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    public int getHorizontalSpace() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }
}
