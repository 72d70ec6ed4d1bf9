package unnamed;

/**
 * Where a list should scroll to: the adapter position of the item.
 */
public class ScrollPosition {
    public final int position;

    public ScrollPosition(int position) {
        this.position = position;
    }
}
