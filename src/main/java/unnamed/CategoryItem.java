package unnamed;

/**
 * A category title row of the combined-message sender list.
 */
public class CategoryItem extends CombinedItem {
    private final CharSequence text;

    public CategoryItem(CharSequence text) {
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
