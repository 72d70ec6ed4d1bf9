package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * Icons drawn from the icon font: the glyph text is a string resource.
 */
public final class ResourceIcons {
    private ResourceIcons() {
    }

    // part 12
    /** The icon whose glyph is the given string resource, in the dark text colour. */
    public static Drawable getIconDrawable(int iconStringRes) {
        return new IconFontDrawable(ResourceUtils.getString(iconStringRes), Color.DKGRAY);
    }
}
