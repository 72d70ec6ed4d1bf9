/*
 * Keeps its own copy of the rows in one ArrayList, reachable as both list and items, and answers
 * count, item and id from it; subclasses supply the row views. setList replaces the whole copy and
 * refreshes the views.
 */
package com.alibaba.alimei.cmail.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over an array list; subclasses make the rows.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> list = new ArrayList<>();
    /** The same rows, under the name some subclasses read. */
    protected final List<T> items = list;

    public ArrayListAdapter(Context context) {
        this.context = context;
    }

    public ArrayListAdapter(Context context, List<T> items) {
        this(context);
        setList(items);
    }

    /**
     * Copies the given rows instead of keeping the caller's list, so later changes to that list
     * show only after another setList; null leaves the adapter empty.
     */
    public void setList(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes when rows before it are added or
        // removed.
        return position;
    }
}
