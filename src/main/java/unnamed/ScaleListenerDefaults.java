/*
 * Holds the shared logging that each timeline gesture callback runs before its own handling. Every
 * method writes one debug line under the "TimelineGesture" tag and never uses the listener
 * argument. The scaling line also carries the distance and ratio, and the dragging line carries
 * the dx value.
 */
package unnamed;

import com.alibaba.dingtalk.dingerimpl.clip.ui.timeline.TouchScaleHandler;

/**
 * The default handling of timeline gestures, which listeners call before their own: it only logs
 * the gesture.
 */
public class ScaleListenerDefaults {
    public static void onTimelineScaleStart(TouchScaleHandler.OnScaleListener listener) {
        DingerLogger.debug("TimelineGesture", "scaleStart");
    }

    public static void onTimelineScaling(TouchScaleHandler.OnScaleListener listener, int distance, float ratio) {
        DingerLogger.debug("TimelineGesture", "scaling ", distance, " ", ratio);
    }

    public static void onTimelineDragStart(TouchScaleHandler.OnScaleListener listener) {
        DingerLogger.debug("TimelineGesture", "dragStart");
    }

    public static void onTimelineDragging(TouchScaleHandler.OnScaleListener listener, float dx) {
        DingerLogger.debug("TimelineGesture", "dragging ", dx);
    }

    public static void onTimelineDragEnd(TouchScaleHandler.OnScaleListener listener) {
        DingerLogger.debug("TimelineGesture", "dragEnd");
    }
}
