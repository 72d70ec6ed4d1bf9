package unnamed;

/**
 * One upload or download: what it moves (target), under which root, and whether it may resume.
 */
public class TransferTask {
    public Object target;
    public String rootPath;
    public boolean resumable;
}
