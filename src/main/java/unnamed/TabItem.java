package unnamed;

/**
 * One entry of a navigation bar: its id and type.
 */
public class TabItem {
    public String id;
    public int type;
}
