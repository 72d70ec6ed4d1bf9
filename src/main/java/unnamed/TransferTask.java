package unnamed;

/**
 * One upload or download: what it moves (target), the local file, under which root, and whether it may resume.
 */
public class TransferTask {
    public Object target;
    public String localPath;
    public String rootPath;
    public boolean resumable;
    public int srcSource;
}
