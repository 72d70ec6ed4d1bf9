package unnamed;

import com.alibaba.dingtalk.telebase.api.ScreenShareObserver;
import com.alibaba.dingtalk.telebase.api.ScreenShareState;

/**
 * The screen share state of the current conference, and observers of its changes.
 */
public interface ScreenShareEvent {
    void registerObserver(ScreenShareObserver observer);

    ScreenShareState getState();
}
