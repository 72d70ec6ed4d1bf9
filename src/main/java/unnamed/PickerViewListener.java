package unnamed;

/**
 * Told when a picker row is selected; may give a column a fixed width (px).
 */
public abstract class PickerViewListener {

    public abstract void onRowSelected(int selectedRow, int component);

    /** The column's width in px; wrap content unless overridden. */
    public int getComponentWidth(int component) {
        return android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
