/*
 * Feeds a list-style pop-up with menu entries: setData copies the entries in, and each row is the
 * platform one-line item showing the entry's title. A recycled row is reused when it is a
 * TextView, and item ids are the entries' menuIds.
 */
package com.alibaba.android.dingtalkbase.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of a pop-up menu, one title row each.
 */
public class DingtalkMenuAdapter extends BaseAdapter {
    private final Context context;
    private final List<MenuObject> data = new ArrayList<>();

    public DingtalkMenuAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only replaces the stored entries; no change notification is sent from here.
     */
    public void setData(List<MenuObject> menus) {
        data.clear();
        if (menus != null) {
            data.addAll(menus);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The menuId becomes the row id that AdapterView click callbacks receive; two entries with
        // the same menuId give equal ids.
        return data.get(position).menuId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // simple_list_item_1's root is a TextView, so the cast after inflating holds.
        TextView row = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        row.setText(data.get(position).title);
        return row;
    }
}
