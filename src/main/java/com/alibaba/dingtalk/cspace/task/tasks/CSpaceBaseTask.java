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
}
