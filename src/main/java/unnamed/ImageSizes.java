package unnamed;

/** Sizes (px) pictures are fetched at. */
public final class ImageSizes {
    private ImageSizes() {
    }

    public static final int orgLogoSize = ConstantIds.ORG_LOGO_SIZE;
}
