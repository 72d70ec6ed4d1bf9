package com.alibaba.android.user.identify.tasks;

import com.alibaba.android.user.identify.IdentifyContract;

/** One identity step (a sign-in, a registration) run for a screen under a task name. */
public class IdentifyBaseTask {
    /** What the step is started with: the account, its extras and where it was started from. */
    public static class TaskParams {
        public final String account;
        public final Object extra;
        public final String source;

        public TaskParams() {
            this(null, null, null);
        }

        public TaskParams(String account, Object extra, String source) {
            this.account = account;
            this.extra = extra;
            this.source = source;
        }
    }

    public final IdentifyContract.IdentifyView view;
    public final String taskName;
    public TaskParams params;

    public IdentifyBaseTask(IdentifyContract.IdentifyView view, String taskName) {
        this.view = view;
        this.taskName = taskName;
    }

    /** Keeps the params the step will run with. */
    public void prepare(TaskParams params) {
        this.params = params;
    }
}
