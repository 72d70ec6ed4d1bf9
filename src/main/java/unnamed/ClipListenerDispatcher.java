/*
 * Static helpers that each write one debug line under the tag "ClipListener", starting with the
 * listener's simple class name and then the event.
 */
package unnamed;

import com.alibaba.dingtalk.dingerimpl.clip.data.DragState;
import com.alibaba.dingtalk.dingerimpl.clip.data.EventSource;
import com.alibaba.dingtalk.dingerimpl.clip.data.OnClipListener;

/**
 * The default handling of clip-screen events, which listeners call before their own: it only
 * logs the event.
 */
public class ClipListenerDispatcher {
    /**
     * listener must not be null, because its class is read to build the log line. The progress is
     * logged as progress/blankSum, for example 3/10.
     */
    public static void onAiClipProgress(OnClipListener listener, int progress, int blankSum) {
        DingerLogger.debug("ClipListener", listener.getClass().getSimpleName(), " aiClipProgress ", progress, "/", blankSum);
    }

    /**
     * source and state are written in their string form, with a space between them.
     */
    public static void onClipBarDragEvent(OnClipListener listener, EventSource source, DragState state) {
        DingerLogger.debug("ClipListener", listener.getClass().getSimpleName(), " drag ", source, " ", state);
    }

    public static void onClipPlayTimeChanged(OnClipListener listener) {
        DingerLogger.debug("ClipListener", listener.getClass().getSimpleName(), " playTimeChanged");
    }

    public static void onTimelineGapTimeUpdate(OnClipListener listener) {
        DingerLogger.debug("ClipListener", listener.getClass().getSimpleName(), " timelineGapTimeUpdate");
    }
}
