/*
 * Shows UserInfoItemObject rows as plain TextViews in a vertical LinearLayout built in code.
 * loadData may come before or after onCreateView. It stores the list but only redraws once the
 * layout exists, and onCreateView draws whatever was stored.
 */
package com.alibaba.android.user.profile.v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The info rows of one organisation tab: label and value per row.
 */
public class UserInfoFragment extends Fragment {
    private LinearLayout rows;
    /**
     * Starts empty rather than null, so currentItemCount and showRows work before any loadData.
     */
    private List<UserInfoItemObject> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rows = new LinearLayout(inflater.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        showRows();
        return rows;
    }

    public void loadData(List<UserInfoItemObject> items) {
        // A null list becomes an empty one, which clears the rows.
        this.items = items != null ? items : new ArrayList<UserInfoItemObject>();
        showRows();
    }

    /**
     * The org id is not used here; the rows are the same as with the one-argument form.
     */
    public void loadData(List<UserInfoItemObject> items, long orgId) {
        loadData(items);
    }

    public int currentItemCount() {
        return items.size();
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up on the next redraw.
     */
    public List<UserInfoItemObject> getCurrentUserInfoItemList() {
        return items;
    }

    private void showRows() {
        if (rows == null) {
            return;
        }
        // Each redraw rebuilds every row, so repeated loads don't stack rows.
        rows.removeAllViews();
        // 16dp in pixels; e.g. density 2.0 gives 32px at the sides and 16px at top and bottom.
        int pad = (int) (16 * rows.getResources().getDisplayMetrics().density);
        for (UserInfoItemObject item : items) {
            if (item == null) {
                continue;
            }
            TextView row = new TextView(rows.getContext());
            row.setPadding(pad, pad / 2, pad, pad / 2);
            row.setTextColor(0xFF333333);
            if (item.mType == UserInfoItemObject.UserInfoItemType.TEXT_DIVIDER) {
                row.setText(item.mContent);
            } else {
                // Joins label and value with two spaces; a null value shows as nothing.
                row.setText(item.mTip + "  " + (item.mContent == null ? "" : item.mContent));
            }
            row.setOnClickListener(item.mListener);
            rows.addView(row);
        }
    }
}
