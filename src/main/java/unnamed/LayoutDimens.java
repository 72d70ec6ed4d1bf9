/*
 * Static, mutable int fields that start at 0; this class assigns none of them, so each holds 0
 * until other code sets it.
 */
package unnamed;

public class LayoutDimens {
    public static int OVERLAY_HEIGHT;
    public static int OVERLAY_HEIGHT_WIDE;
    public static int hintHeight;
    public static int defaultMargin;
    public static int expandedBarHeight;
    public static int landscapeBottomMargin;
    public static int landscapeEndMargin;
    public static int layoutMode;
    public static int normalBarHeight;
    public static int portraitBottomMargin;
}
