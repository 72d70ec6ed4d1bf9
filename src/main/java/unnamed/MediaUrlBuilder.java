package unnamed;

import android.text.TextUtils;

import com.alibaba.doraemon.impl.MediaIdManagerWrapper;

/**
 * The download URL of a media id; an authorised media id, when given, is used instead.
 */
public final class MediaUrlBuilder {
    private MediaUrlBuilder() {
    }

    public static String buildMediaUrl(String mediaId, String authMediaId, String extra) {
        String id = TextUtils.isEmpty(authMediaId) ? mediaId : authMediaId;
        if (TextUtils.isEmpty(id) || id.startsWith("http")) {
            return id;
        }
        try {
            return MediaIdManagerWrapper.transferToHttpUrl(id);
        } catch (Exception e) {
            return id;
        }
    }
}
