/*
 * Each method shows a dialog fragment from a builder the caller has already filled in, and does
 * nothing else.
 */
package unnamed;

import com.alibaba.android.dingtalkui.dialog.DtAlertDialogFragment;
import com.alibaba.android.dingtalkui.dialog.DtBottomAlertDialogFragment;
import com.alibaba.android.dingtalkui.dialog.DtImageDialogV3Fragment;

/**
 * Shows the clip screen's dialogs.
 */
public class DialogShowHelper {
    public static void showAlertDialog(DtAlertDialogFragment.Builder builder) {
        builder.show();
    }

    public static void showBottomAlertDialog(DtBottomAlertDialogFragment.Builder builder) {
        builder.show();
    }

    public static void showImageDialog(DtImageDialogV3Fragment.Builder builder) {
        builder.show();
    }
}
