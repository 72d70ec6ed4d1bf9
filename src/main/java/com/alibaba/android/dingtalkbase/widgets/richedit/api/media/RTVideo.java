/*
 * Adds to RTMedia what a video needs on screen and after upload: its cover as a local file and as
 * an uploaded address, a display mode, a duration, a file size and a display size. Every field is
 * a plain value behind unchecked getters and setters and is null or 0 until set. The video's own
 * file path stays in RTMedia.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.api.media;

/** A video in the rich editor, shown by its cover (local file, then uploaded coverUrl). */
public class RTVideo extends RTMedia {
    private String coverUrl;
    private String coverFilePath;
    private int videoMode;
    private int duration;
    /**
     * A long, so file sizes past the int range still fit, unlike duration.
     */
    private long fileSize;
    private int displayWidth;
    private int displayHeight;

    public RTVideo(String filePath) {
        super(filePath);
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCoverFilePath() {
        return coverFilePath;
    }

    public void setCoverFilePath(String coverFilePath) {
        this.coverFilePath = coverFilePath;
    }

    public int getVideoMode() {
        return videoMode;
    }

    public void setVideoMode(int videoMode) {
        this.videoMode = videoMode;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getDisplayWidth() {
        return displayWidth;
    }

    public void setDisplayWidth(int displayWidth) {
        this.displayWidth = displayWidth;
    }

    public int getDisplayHeight() {
        return displayHeight;
    }

    public void setDisplayHeight(int displayHeight) {
        this.displayHeight = displayHeight;
    }
}
