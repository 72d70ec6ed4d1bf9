package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * Icons drawn from the icon font: the glyph text is a string resource.
 */
public final class ResourceIcons {
    private ResourceIcons() {
    }

    /** The icon whose glyph is the given string resource, in the dark text colour. */
    public static Drawable getIconDrawable(int iconStringRes) {
        return new IconFontDrawable(ResourceUtils.getString(iconStringRes), Color.DKGRAY);
    }

    // core
    /** The icon-font glyph of the string resource, in the colours given, sized w x h pixels. */
    public static IconDrawable createIconDrawable(android.content.Context context, int iconStringRes,
                                                  android.content.res.ColorStateList colors, int width, int height) {
        IconDrawable icon = new IconDrawable(ResourceUtils.getString(context, iconStringRes), colors);
        icon.setWidth(width);
        icon.setHeight(height);
        return icon;
    }

    public static IconDrawable getIcon(android.content.Context context, int iconStringRes,
                                       android.content.res.ColorStateList colors, int width, int height) {
        return createIconDrawable(context, iconStringRes, colors, width, height);
    }

    /** A menu icon: the glyph of the string resource in the colour resource (the dark variant unused). */
    public static Drawable getTintedIcon(int iconStringRes, int colorRes, boolean dark) {
        return new IconDrawable(ResourceUtils.getString(iconStringRes), ResourceUtils.getColor(colorRes));
    }
}
