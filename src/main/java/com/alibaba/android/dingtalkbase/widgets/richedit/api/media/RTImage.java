/*
 * Adds to RTMedia a picture's uploaded address and media id, its display mode and its display
 * size. Each field is a plain value behind a getter and setter that check nothing, and it stays
 * null or 0 until set.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.api.media;

/**
 * A picture in the rich editor. imageUrl is the uploaded copy's address (empty until uploaded);
 * imageMode picks the display width (0: half the screen, else 80%).
 */
public class RTImage extends RTMedia {
    private String imageUrl;
    private String imageMediaId;
    private int imageMode;
    /**
     * Separate from RTMedia's width and height, which RTMediaFactoryImpl sets to the file's pixel
     * size; nothing here derives one from the other.
     */
    private int displayWidth;
    private int displayHeight;

    public RTImage(String filePath) {
        super(filePath);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageMediaId() {
        return imageMediaId;
    }

    public void setImageMediaId(String imageMediaId) {
        this.imageMediaId = imageMediaId;
    }

    public int getImageMode() {
        return imageMode;
    }

    public void setImageMode(int imageMode) {
        this.imageMode = imageMode;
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
