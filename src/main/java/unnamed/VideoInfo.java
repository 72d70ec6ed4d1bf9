package unnamed;

import com.alibaba.android.dingtalkbase.widgets.richedit.media.MediaType;

/**
 * A media file chosen in the picker (picture or video) on its way into the rich editor or a
 * message. The picker sets it by {@code path}; the editor and the sender read {@code filePath}:
 * both name the one local file.
 */
public class VideoInfo {
    public String filePath;
    public MediaType mediaType;
    /** Send the original file rather than a compressed copy. */
    public boolean sendOrigin;
    public long duration;
    public long fileSize;
    public int width;
    public int height;
    public String coverFilePath;

    public String getPath() {
        return filePath;
    }

    public void setPath(String path) {
        this.filePath = path;
    }

    public boolean isOriginal() {
        return sendOrigin;
    }
}
