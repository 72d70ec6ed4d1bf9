package com.alibaba.android.dingtalkbase.widgets.efficiencyisland;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandTask;
import com.alibaba.android.rimet.R;

import java.util.List;

/**
 * The efficiency island atop the home: the newest task's title and content (a finger on it runs the
 * task's click), else the entries (a finger on the meeting entry opens the home's Meetings app); gone
 * while there is neither.
 */
public class EfficiencyIslandView extends LinearLayout {
    private TextView titleView;
    private TextView contentView;
    private final Observer<Integer> changeObserver = changes -> show();

    public EfficiencyIslandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.efficiency_island_title);
        contentView = findViewById(R.id.efficiency_island_content);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EfficiencyIslandManager.getInstance().changesData().observeForever(changeObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        EfficiencyIslandManager.getInstance().changesData().removeObserver(changeObserver);
        super.onDetachedFromWindow();
    }

    private void show() {
        List<EfficiencyIslandTask> tasks = EfficiencyIslandManager.getInstance().getTasks();
        // the meeting entry is the only entry the program shows
        boolean meetingEntry = EfficiencyIslandManager.getInstance().getEntries().contains("meeting");
        if (!tasks.isEmpty()) {
            EfficiencyIslandTask task = tasks.get(tasks.size() - 1);
            titleView.setText(task.getTitle());
            contentView.setText(task.getContent());
            contentView.setVisibility(VISIBLE);
            setOnClickListener(task.getClickListener());
        } else {
            titleView.setText(R.string.TL_meeting_new_dingtalk_48);
            contentView.setVisibility(GONE);
            setOnClickListener(v -> ((com.alibaba.android.rimet.LauncherActivity) getContext()).openApp("teleconf"));
        }
        setVisibility(tasks.isEmpty() && !meetingEntry ? GONE : VISIBLE);
    }
}
