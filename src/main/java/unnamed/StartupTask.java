package unnamed;

import com.alibaba.dingtalk.startup.LaunchContext;
import com.alibaba.dingtalk.startup.process.Process;

import java.util.Arrays;
import java.util.List;

/**
 * A step of the app's start: runs in the listed processes, after the tasks it depends on.
 */
public abstract class StartupTask {

    public abstract void execute(LaunchContext context);

    public abstract List<Process> getProcesses();

    public abstract List<String> dependencyOn();

    public abstract String getName();

    public static <T> List<T> asList(T[] items) {
        return Arrays.asList(items);
    }
}
