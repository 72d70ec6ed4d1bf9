package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Starts a video conference.
 */
public interface VideoConfService {
    void start(VideoConfRequest request, Callback<VideoConfResult> callback);
}
