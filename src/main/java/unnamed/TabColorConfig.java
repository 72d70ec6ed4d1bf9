package unnamed;

/**
 * The tab highlight colour pushed by the config centre ("#RRGGBB"); null while none was pushed.
 */
public class TabColorConfig {
    public static volatile String highlightColor;

    public static String getHighlightColor() {
        return highlightColor;
    }
}
