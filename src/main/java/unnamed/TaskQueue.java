package unnamed;

import com.alibaba.dingtalk.cspace.task.tasks.CSpaceBaseTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A queue of transfer tasks that runs at most maxRunning at once; a target already queued is not
 * queued again.
 */
public class TaskQueue {
    public final int maxRunning;
    public final CSpaceBaseTask.CSpaceTaskUUIDGen uuidGen;
    public final int type;
    public final String name;
    private volatile boolean networkAvailable = true;
    private final Map<Object, CSpaceBaseTask> tasks = new LinkedHashMap<>();
    private ExecutorService executor;

    public TaskQueue(int maxRunning, CSpaceBaseTask.CSpaceTaskUUIDGen uuidGen, int type, String name) {
        this.maxRunning = maxRunning;
        this.uuidGen = uuidGen;
        this.type = type;
        this.name = name;
    }

    /** A queue that runs its tasks one at a time, each known by its target (e.g. a task's name). */
    public TaskQueue() {
        this(1, null, 0, "serial");
    }

    /** Queues the task (as add); a task of the same target still queued keeps its place. */
    public boolean post(CSpaceBaseTask task) {
        return add(task);
    }

    /** Cancels every queued or running task. */
    public synchronized void clear() {
        for (CSpaceBaseTask task : tasks.values()) {
            task.cancel();
        }
        tasks.clear();
    }

    public void setNetworkAvailable(boolean available) {
        networkAvailable = available;
    }

    private Object keyOf(Object target) {
        String uuid = uuidGen == null ? null : uuidGen.genUUID(target);
        return uuid != null ? uuid : target;
    }

    /** Queues the task; false when its target is already queued. */
    public synchronized boolean add(final CSpaceBaseTask task) {
        final Object key = keyOf(task.originalTarget);
        if (tasks.containsKey(key)) {
            return false;
        }
        tasks.put(key, task);
        if (executor == null) {
            executor = Executors.newFixedThreadPool(Math.max(1, maxRunning));
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!task.isCancelled()) {
                        task.execute();
                    }
                } finally {
                    remove(key, task);
                }
            }
        });
        return true;
    }

    private synchronized void remove(Object key, CSpaceBaseTask task) {
        if (tasks.get(key) == task) {
            tasks.remove(key);
        }
    }

    /** Cancels the queued or running task of the target. */
    public synchronized void cancel(Object target) {
        CSpaceBaseTask task = tasks.remove(keyOf(target));
        if (task != null) {
            task.cancel();
        }
    }

    public synchronized List<CSpaceBaseTask> getTasks() {
        return new ArrayList<>(tasks.values());
    }
}
