/*
 * Builds a two-layer drawable: an oval tile in the background colour with an IconFontDrawable
 * glyph on top, inset so it sits centred. Builder carries the glyph's string resource, its colour
 * pair and its size in dp. create converts the tile and glyph sizes to pixels with the display
 * density.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

/** Builds a header icon: an icon-font glyph centred on a round tile of its colour pair. */
public final class IconDrawableFactory {
    private IconDrawableFactory() {
    }

    /** Glyph and tile colours of one kind of entry. */
    public static final class IconColor {
        public final int foreground;
        public final int background;

        public IconColor(int foreground, int background) {
            this.foreground = foreground;
            this.background = background;
        }

        public static IconColor forFriend() {
            return new IconColor(0xFFFFFFFF, 0xFFFF9A2E);
        }

        public static IconColor forGroup() {
            return new IconColor(0xFFFFFFFF, 0xFF3296FA);
        }

        public static IconColor forContact() {
            return new IconColor(0xFFFFFFFF, 0xFF15BC83);
        }
    }

    public static final class Builder {
        final int iconRes;
        final IconColor color;
        /**
         * Default glyph size, in dp.
         */
        int size = IconSizes.ICON_SIZE;

        public Builder(int iconRes, IconColor color) {
            this.iconRes = iconRes;
            this.color = color;
        }

        /** The glyph size in dp. */
        public Builder setSize(int size) {
            this.size = size;
            return this;
        }
    }

    /** The icon inside a round tile of containerSize dp. */
    public static Drawable create(Context context, Builder builder, int containerSize) {
        float density = context.getResources().getDisplayMetrics().density;
        // Both casts truncate. At density 2.75, a 40 dp tile gives 110 px and a 24 dp glyph gives
        // 66 px.
        int tile = (int) (containerSize * density);
        int glyph = (int) (builder.size * density);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(builder.color.background);
        // setSize gives the tile, and so the layer drawable, its intrinsic size.
        background.setSize(tile, tile);
        IconFontDrawable icon = new IconFontDrawable(context.getString(builder.iconRes), builder.color.foreground);
        icon.setIconWidth(glyph);
        icon.setIconHeight(glyph);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{background, icon});
        // IconFontDrawable draws at the size of its bounds, so this equal inset, not setIconWidth,
        // sets the drawn glyph size. For example, (110 - 66) / 2 = 22, leaving a 66x66 glyph area
        // in the middle. A glyph larger than the tile gives a negative inset.
        int inset = (tile - glyph) / 2;
        layers.setLayerInset(1, inset, inset, inset, inset);
        return layers;
    }
}
