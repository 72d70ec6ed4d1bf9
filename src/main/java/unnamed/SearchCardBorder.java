package unnamed;

/**
 * The margins (px: left, top, right, bottom) a search card keeps from its container.
 */
public class SearchCardBorder {
    private final int[] margins;

    public SearchCardBorder(int left, int top, int right, int bottom) {
        this.margins = new int[]{left, top, right, bottom};
    }

    public int[] getMargins() {
        return margins;
    }
}
