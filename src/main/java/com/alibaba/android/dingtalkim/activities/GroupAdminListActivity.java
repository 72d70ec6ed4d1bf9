/*
 * Shows the uids from the "admin_ids" extra, one per line, in a plain text view.
 */
package com.alibaba.android.dingtalkim.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Lists a group's admins ("admin_ids") by uid. */
public class GroupAdminListActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object ids = getIntent().getSerializableExtra("admin_ids");
        StringBuilder text = new StringBuilder();
        // Only an object array is listed; for example, Long[]{3, 8} shows "3\n8\n". A list, a
        // primitive array or a missing extra leaves the text empty.
        if (ids instanceof Object[]) {
            for (Object id : (Object[]) ids) {
                text.append(id).append('\n');
            }
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
