package com.alibaba.dingtalk.cspace.task.tasks;

/**
 * A cloud space transfer that runs in a task queue.
 */
public abstract class CSpaceBaseTask {

    /**
     * Names a task by what it transfers, so one target is never queued twice; null when the target
     * has no id.
     */
    public interface CSpaceTaskUUIDGen {
        String genUUID(Object originalTarget);
    }

    public final Object originalTarget;
    private volatile boolean cancelled;

    protected CSpaceBaseTask(Object originalTarget) {
        this.originalTarget = originalTarget;
    }

    /** Does the transfer, on a worker thread of the queue. */
    public abstract void execute();

    /** Called once when the task is cancelled. */
    protected void onCancel() {
    }

    public final void cancel() {
        if (!cancelled) {
            cancelled = true;
            onCancel();
        }
    }

    public final boolean isCancelled() {
        return cancelled;
    }
}
