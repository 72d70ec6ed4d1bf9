package unnamed;

import android.content.res.ColorStateList;

/** A menu item's icon: an icon-font glyph tinted with the toolbar's colours. */
public class MenuIconDrawable extends IconFontDrawable {
    public MenuIconDrawable(String text, ColorStateList colors) {
        super(text, colors);
    }
}
