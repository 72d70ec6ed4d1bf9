package unnamed;

/**
 * StyleIds: resource ids read by their callers; each entry is defined in src/main/res (shared branch).
 */
public final class StyleIds {
    private StyleIds() {
    }

    public static final int flashRenameNegativeBtnStyle = R.style.flashRenameNegativeBtnStyle;

    public static final int DtTheme_BottomSheetDialogStyle = R.style.DtTheme_BottomSheetDialogStyle;

    public static final int FlashDetailExportLoadingDialogStyle = R.style.FlashDetailExportLoadingDialogStyle;
}
