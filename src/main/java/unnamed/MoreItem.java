package unnamed;

/**
 * The "more" row that ends the combined-message sender list.
 */
public class MoreItem extends CombinedItem {
    @Override
    public int getItemType() {
        return 2;
    }
}
