package unnamed;

/**
 * The table's recycle-bin flag for a cloud file's state: state 3 (in the recycle bin) gives 0,
 * every other state 1.
 */
public class RecycleBinUtils {
    public static int toRecycleBinFlag(Integer state) {
        return state != null && state == 3 ? 0 : 1;
    }
}
