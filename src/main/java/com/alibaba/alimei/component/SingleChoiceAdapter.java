/*
 * Shows an array of items in a ListView and tracks a single selected position. The constructor
 * attaches a click listener to the list, so each click goes through setSelectedPosition, which
 * stores the position, redraws the rows and reports a valid position to the callback. getView lets
 * the callback bind each row first. When there is no callback or it declines, a CheckedTextView
 * row shows the item's text and is checked only on the selected position.
 */
package com.alibaba.alimei.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import unnamed.ItemViewHolder;

/**
 * A list where exactly one row is selected; the callback may bind a row itself and hears each selection.
 */
public class SingleChoiceAdapter<T> extends BaseAdapter {

    public interface Callback<T> {
        /**
         * Returns true when it bound the row itself; otherwise the row shows the item's text.
         */
        boolean bindData(ItemViewHolder holder, T data);

        void onItemSelect(int position, T item);
    }

    private final Context context;
    private final int layoutId;
    /**
     * Held as Object[] because a generic T[] cannot be created; setItems keeps the caller's array
     * rather than a copy.
     */
    private Object[] items = new Object[0];
    /**
     * -1 means nothing is selected, so every row shows unchecked.
     */
    private int selectedPosition = -1;
    private Callback<T> callback;

    public SingleChoiceAdapter(Context context, int layoutId, ListView listView) {
        this.context = context;
        this.layoutId = layoutId;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks at positions at or past items.length are ignored and change nothing.
                if (position < items.length) {
                    setSelectedPosition(position);
                }
            }
        });
    }

    public void setCallback(Callback<T> callback) {
        this.callback = callback;
    }

    public void setItems(T[] items) {
        // null becomes an empty array so getCount returns 0; selectedPosition is not reset here.
        this.items = items == null ? new Object[0] : items;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @SuppressWarnings("unchecked")
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
        // The position is stored and redrawn even when out of range (for example -1 to clear the
        // selection), but only an index inside items reaches onItemSelect.
        if (callback != null && position >= 0 && position < items.length) {
            callback.onItemSelect(position, (T) items[position]);
        }
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when given one; otherwise layoutId is inflated against parent
        // for its layout params without being attached.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        T item = (T) items[position];
        // Example: callback returns false for position 2 while selectedPosition is 2, so a
        // CheckedTextView row gets String.valueOf(item) ("null" for a null item) and is checked; a
        // row of any other view type is left as it is.
        if (callback == null || !callback.bindData(new ItemViewHolder(view), item)) {
            if (view instanceof CheckedTextView) {
                ((CheckedTextView) view).setText(String.valueOf(item));
                ((CheckedTextView) view).setChecked(position == selectedPosition);
            }
        }
        return view;
    }
}
