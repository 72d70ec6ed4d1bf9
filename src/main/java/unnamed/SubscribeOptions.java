package unnamed;

import com.alibaba.android.mozisdk.api.ResolutionLevel;

/** How a stream is subscribed: at once or paused, acknowledged or not, and its video's kind and resolution. */
public class SubscribeOptions {
    public boolean enabled = true;
    public boolean ack;
    public final VideoParams videoParams = new VideoParams();

    public static class VideoParams {
        public String type;
        public ResolutionLevel resolution;

        public void setType(String type) {
            this.type = type;
        }

        public void setResolution(ResolutionLevel resolution) {
            this.resolution = resolution;
        }
    }
}
