package unnamed;

/** The header row of a message list view. */
public class HeaderItem {
}
