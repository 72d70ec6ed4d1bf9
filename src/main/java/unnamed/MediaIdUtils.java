package unnamed;

/**
 * Media ids of pictures (avatars and the like).
 */
public final class MediaIdUtils {
    private MediaIdUtils() {
    }

    /** The id in the one form ids are compared in: trimmed, and null when empty. */
    public static String normalize(String mediaId) {
        if (mediaId == null) {
            return null;
        }
        String trimmed = mediaId.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    /** What the media id names (its kind of media); throws when the id cannot be decoded. */
    public static MediaIdObj parse(String mediaId) throws com.laiwang.protocol.media.MediaIdEncodingException {
        return com.alibaba.doraemon.impl.MediaIdManagerWrapper.transferToMediaIdObj(mediaId);
    }

    /** The address a media id is fetched from; throws when the id cannot be decoded. */
    public static String toMediaUrl(String mediaId) throws com.laiwang.protocol.media.MediaIdEncodingException {
        return com.alibaba.doraemon.impl.MediaIdManagerWrapper.transferToHttpUrl(mediaId);
    }

    /** The address a media id is fetched from; an id that cannot be decoded is used as it stands. */
    public static String resolve(String mediaId) {
        try {
            return toMediaUrl(mediaId);
        } catch (com.laiwang.protocol.media.MediaIdEncodingException e) {
            return mediaId;
        }
    }

    /** The address a media id is fetched from (see resolve); null stays null. */
    public static String mediaIdToUrl(String mediaId) {
        return mediaId == null ? null : resolve(mediaId);
    }

    /** The address a video's media id is played from (see resolve); null stays null. */
    public static String toVideoPath(String mediaId) {
        return mediaId == null ? null : resolve(mediaId);
    }

    /** Whether the text decodes as a media id (not a URL). */
    public static boolean isMediaId(String text) {
        try {
            return text != null && !text.isEmpty() && !text.startsWith("http") && parse(text) != null;
        } catch (com.laiwang.protocol.media.MediaIdEncodingException e) {
            return false;
        }
    }

    public static String toHttpUrl(String mediaId) throws com.laiwang.protocol.media.MediaIdEncodingException {
        return toMediaUrl(mediaId);
    }
}
