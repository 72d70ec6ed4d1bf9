package unnamed;

/**
 * A unit of work of the mail SDK: execute() runs it and answers whether it was started.
 */
public abstract class BaseTask {
    public abstract boolean execute();

    public abstract String getTaskName();
}
