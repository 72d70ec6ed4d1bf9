package com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model;

import android.view.View;

/**
 * A task the efficiency island (the small bar atop the home screen) shows: its title, content,
 * category, source, and what a tap on it does.
 */
public class EfficiencyIslandTask {
    private String title;
    private CharSequence content;
    private EfficiencyIslandCategory category;
    private String source;
    private View.OnClickListener clickListener;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getTitle() {
        return title;
    }

    public CharSequence getContent() {
        return content;
    }

    public EfficiencyIslandCategory getCategory() {
        return category;
    }

    public String getSource() {
        return source;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /** Builds a task. */
    public static class Builder {
        private final EfficiencyIslandTask task = new EfficiencyIslandTask();

        public Builder setTitle(String title) {
            task.title = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            task.content = content;
            return this;
        }

        public Builder setCategory(EfficiencyIslandCategory category) {
            task.category = category;
            return this;
        }

        public Builder setSource(String source) {
            task.source = source;
            return this;
        }

        public Builder setClickListener(View.OnClickListener listener) {
            task.clickListener = listener;
            return this;
        }

        public EfficiencyIslandTask build() {
            return task;
        }
    }
}
