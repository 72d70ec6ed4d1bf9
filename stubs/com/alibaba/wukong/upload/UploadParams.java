// Stands in for the IM SDK's (com.alibaba.wukong) upload request: the file, its business type and how it is stored.
package com.alibaba.wukong.upload;

/**
 * Holds an upload request's settings in plain fields with setters and getters; the auth type
 * starts as login-only and the media id version as V1.
 */
public class UploadParams {
    public enum AuthType {
        ONLY_LOGIN_AUTH,
        CDN_ONLY
    }

    public enum MediaIdVersion {
        V1,
        V2
    }

    private String mFilePath;
    private String mBizType;
    private String mMimeType;
    private boolean mSecure;
    private AuthType mAuthType = AuthType.ONLY_LOGIN_AUTH;
    private MediaIdVersion mMediaIdVersion = MediaIdVersion.V1;

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setBizType(String bizType) {
        mBizType = bizType;
    }

    public String getBizType() {
        return mBizType;
    }

    public void setMimeType(String mimeType) {
        mMimeType = mimeType;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public void setSecure(boolean secure) {
        mSecure = secure;
    }

    public boolean isSecure() {
        return mSecure;
    }

    public void setAuthType(AuthType authType) {
        mAuthType = authType;
    }

    public AuthType getAuthType() {
        return mAuthType;
    }

    public void setMediaIdVersion(MediaIdVersion version) {
        mMediaIdVersion = version;
    }
}
