package unnamed;

/** The watermark camera's optional features, as its switches set them. */
public class WatermarkFeature {
    public boolean isSaveToAlbumEnabled() {
        return WatermarkSwitches.isSaveToAlbumEnabled();
    }

    public boolean isUnifyWatermarkEnabled() {
        return WatermarkSwitches.isUnifyWatermarkEnabled();
    }
}
