package com.alibaba.android.dingtalkim.notification.inspect.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.R;

/** The page that checks why message notifications may not arrive: whether the app may notify, and Do Not Disturb. */
public class NotificationInspectActivity extends IMBaseActivity {
    public LinearLayout checksView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.dt_im_notification_inspect_title);
        checksView = new LinearLayout(this);
        checksView.setOrientation(LinearLayout.VERTICAL);
        addCheck(R.string.dt_im_notification_inspect_allowed, NotificationManagerCompat.from(this).areNotificationsEnabled());
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        addCheck(R.string.dt_im_notification_inspect_no_dnd,
                manager.getCurrentInterruptionFilter() <= NotificationManager.INTERRUPTION_FILTER_ALL);
        setContentView(checksView);
    }

    private void addCheck(int check, boolean passed) {
        TextView row = new TextView(this);
        row.setText(getString(check) + ": " + getString(passed ? R.string.dt_im_notification_inspect_ok : R.string.dt_im_notification_inspect_fix));
        checksView.addView(row);
    }
}
