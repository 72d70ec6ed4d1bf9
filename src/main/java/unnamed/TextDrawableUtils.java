package unnamed;

import android.graphics.drawable.Drawable;

/** Pictures drawn from a name (its first letter), for organisations without a logo. */
public final class TextDrawableUtils {
    private TextDrawableUtils() {
    }

    public static Drawable createTextDrawable(String name) {
        return ViewUtils.createAvatarDrawable(name, ConstantIds.ORG_LOGO_TEXT_SIZE, ConstantIds.ORG_LOGO_SIZE);
    }
}
