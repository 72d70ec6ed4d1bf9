package unnamed;

import android.content.res.Configuration;

/** One layout state: orientation and the size class of the window. */
public class LayoutConfig {

    /** Size class: a window at least 600dp wide on its shorter side lays out as a pad. */
    public static class LayoutSize {
        private final boolean pad;

        public LayoutSize(boolean pad) {
            this.pad = pad;
        }

        public boolean isPadLayoutType() {
            return pad;
        }
    }

    public final int orientation;
    public final LayoutSize layoutSize;

    public LayoutConfig(int orientation, LayoutSize layoutSize) {
        this.orientation = orientation;
        this.layoutSize = layoutSize;
    }

    public static LayoutConfig of(Configuration configuration) {
        return new LayoutConfig(configuration.orientation, new LayoutSize(configuration.smallestScreenWidthDp >= 600));
    }
}
