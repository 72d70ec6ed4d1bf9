/*
 * Bundles the media kind, content stream, file path and MIME type of one picked file, all fixed at
 * construction and returned unchanged by the getters. The stream is stored exactly as passed in,
 * and nothing here reads or closes it.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTMediaType;

import java.io.InputStream;

/** One picked file handed to the rich editor's media factory: its kind, content and origin. */
public class MediaInput {
    private final RTMediaType type;
    private final InputStream stream;
    private final String filePath;
    private final String mimeType;

    public MediaInput(RTMediaType type, InputStream stream, String filePath, String mimeType) {
        this.type = type;
        this.stream = stream;
        this.filePath = filePath;
        this.mimeType = mimeType;
    }

    public RTMediaType getType() {
        return type;
    }

    public InputStream getStream() {
        return stream;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMimeType() {
        return mimeType;
    }
}
