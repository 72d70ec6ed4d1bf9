package unnamed;

/** The description manager of a group's settings plugins. */
public class GroupDescriptionManager {
}
