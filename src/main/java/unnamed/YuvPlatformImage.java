package unnamed;

import android.graphics.YuvImage;

import com.alibaba.android.mozisdk.api.PlatformImage;

/**
 * A video frame handed out as an Android YuvImage.
 */
public class YuvPlatformImage implements PlatformImage {
    private final YuvImage yuvImage;

    public YuvPlatformImage(YuvImage yuvImage) {
        this.yuvImage = yuvImage;
    }

    public YuvImage getYuvImage() {
        return yuvImage;
    }
}
