// Stands in for the DinamicX template engine's (com.taobao.android.dinamicx) widget node: only its measure-spec packing.
package com.taobao.android.dinamicx.widget;

public class DXWidgetNode {

    /** A size and a mode packed in one int, as android.view.View.MeasureSpec packs them. */
    public static class DXMeasureSpec {
        private static final int MODE_MASK = 0xC0000000;

        public static int makeMeasureSpec(int size, int mode) {
            return (size & ~MODE_MASK) | (mode & MODE_MASK);
        }

        public static int getSize(int measureSpec) {
            return measureSpec & ~MODE_MASK;
        }

        public static int getMode(int measureSpec) {
            return measureSpec & MODE_MASK;
        }
    }
}
