package unnamed;

/** The texts a shortcut shows: its title, in the multi-type row, and when highlighted or not. */
public class ShortcutTitles {
    public String title;
    public String multiTypeTitle;
    public String highlightTitle;
    public String normalTitle;
}
