package unnamed;

/** Which mini-app widget to show (app id and widget name) and how wide, in pixels. */
public class WidgetInfo {
    public String appId;
    public String widgetName;
    public int width;
}
