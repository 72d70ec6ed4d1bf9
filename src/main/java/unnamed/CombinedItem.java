package unnamed;

/**
 * A row of the combined-message sender list: 1 a sender, 2 the "more" row, 3 a category title.
 */
public abstract class CombinedItem {
    public abstract int getItemType();
}
