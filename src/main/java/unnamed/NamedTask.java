package unnamed;

import com.alibaba.dingtalk.cspace.task.tasks.CSpaceBaseTask;

/**
 * A task known by its name in a TaskQueue: cancelling the name cancels it while it waits.
 */
public abstract class NamedTask extends CSpaceBaseTask {
    protected NamedTask(String name) {
        super(name);
    }
}
