package unnamed;

import java.io.Serializable;

/**
 * One entry of the multi-task page: a recent conversation, app, picture/video, file or link,
 * opened again through its URL.
 */
public class TrackItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public int type;
    public String title;
    public String subtitle;
    public String url;
    public long time;

    public TrackItem(int type, String title, String subtitle, String url, long time) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.time = time;
    }
}
