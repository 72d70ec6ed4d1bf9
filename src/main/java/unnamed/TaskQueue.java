package unnamed;

import com.alibaba.dingtalk.cspace.task.tasks.CSpaceBaseTask;

/**
 * A queue of transfer tasks that runs at most maxRunning at once and holds them while the network is down.
 */
public class TaskQueue {
    public final int maxRunning;
    public final CSpaceBaseTask.CSpaceTaskUUIDGen uuidGen;
    public final int type;
    public final String name;
    private volatile boolean networkAvailable = true;

    // part 12
    public TaskQueue(int maxRunning, CSpaceBaseTask.CSpaceTaskUUIDGen uuidGen, int type, String name) {
        this.maxRunning = maxRunning;
        this.uuidGen = uuidGen;
        this.type = type;
        this.name = name;
    }

    public void setNetworkAvailable(boolean available) {
        networkAvailable = available;
    }
}
