package unnamed;

/**
 * Editing state of the home's "more" sheet.
 */
public class MoreEditManager {
    /** Rows the sheet shows while editing. */
    public static final int EDIT_ROW_COUNT = 6;
    public static final MoreEditManager INSTANCE = new MoreEditManager();
    public boolean editing;

    public static MoreEditManager getInstance() {
        return INSTANCE;
    }

    public void enterEdit() {
        editing = true;
    }

    public void exitEdit() {
        editing = false;
    }

    public int getEditRowCount() {
        return EDIT_ROW_COUNT;
    }

    /** Leaves editing; the sheet's order then comes from the tab data again. */
    public void reset() {
        editing = false;
    }
}
