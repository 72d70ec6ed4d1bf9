/*
 * Holds the state that images, videos and audio share: the local file path, fixed at construction,
 * plus a media id, pixel size, place in the text, and upload progress and failure. filePath is the
 * one field without a setter; callers set every other field directly, with no checks. Because the
 * class is Serializable, it and its subclasses' fields can be written out and read back whole.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.api.media;

import java.io.Serializable;

/**
 * A media file placed in the rich editor: its local copy, its place in the text (-1 while it has
 * none) and its upload state.
 */
public abstract class RTMedia implements Serializable {
    private String mediaId;
    private String filePath;
    private int position = -1;
    private int width;
    private int height;
    private long uploadProgress;
    private boolean uploadFail;
    private boolean sendOrigin;

    protected RTMedia(String filePath) {
        this.filePath = filePath;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(long uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public boolean isUploadFail() {
        return uploadFail;
    }

    public void setUploadFail(boolean uploadFail) {
        this.uploadFail = uploadFail;
    }

    /**
     * Read as sendOrigin() rather than through an is-getter; false until setSendOrigin is called.
     */
    public boolean sendOrigin() {
        return sendOrigin;
    }

    public void setSendOrigin(boolean sendOrigin) {
        this.sendOrigin = sendOrigin;
    }
}
