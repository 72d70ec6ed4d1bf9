package unnamed;

/** The answer of a file upload: the stored file's media id and URL, or the error. */
public class UploadResponse {
    private final boolean mSuccess;
    private final String mMediaId;
    private final String mUrl;
    private final String mResponseBody;
    private final String mErrorDescription;

    public UploadResponse(boolean success, String mediaId, String url, String responseBody, String errorDescription) {
        mSuccess = success;
        mMediaId = mediaId;
        mUrl = url;
        mResponseBody = responseBody;
        mErrorDescription = errorDescription;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public String getMediaId() {
        return mMediaId;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getResponseBody() {
        return mResponseBody;
    }

    public String getErrorDescription() {
        return mErrorDescription;
    }

    /** The media id in its first (V1) form; the store issues one id for both forms. */
    public String getMediaIdV1() {
        return mMediaId;
    }

    /** The media id in its V2 form. */
    public String getMediaIdV2() {
        return mMediaId;
    }
}
