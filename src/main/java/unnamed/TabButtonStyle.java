package unnamed;

/**
 * How a tab app's button is drawn: its icon-font glyph, and the glyph used over the odyssey page.
 */
public class TabButtonStyle {
    public String iconText;
    public String themedIconText;

    public TabButtonStyle(String iconText, String themedIconText) {
        this.iconText = iconText;
        this.themedIconText = themedIconText;
    }
}
