package unnamed;

/** What the owner settings read of an entry: its name (for a toolbar setting, its management page) and whether it is usable. */
public interface GroupOwnerInfo {
    String getName();

    boolean isValid();
}
