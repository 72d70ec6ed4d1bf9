package unnamed;

/** One row of a sheet dialog. */
public class SheetItem {
    public final String text;
    public final boolean selected;

    public SheetItem(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }
}
