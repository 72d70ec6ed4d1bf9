/*
 * Builds an AlertDialog whose custom view is an ImageView above the title, message and up to two
 * buttons. The image is 3/4 of the screen width wide and width / ratio high. The caller's loader
 * gets the ImageView before the dialog is built. Ratio and loader are captured when build() runs;
 * the params fields are read when the fragment creates the dialog.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkui.dialog.interfaces.IDtCommonImageDialog;

import unnamed.BaseDialogBuilder;

/**
 * A dialog with an image above its title and message, shown as a dialog fragment; the image is
 * filled by the caller's loader, at width / ratio height.
 */
public class DtImageDialogV3Fragment extends DtCommonDialogFragment {

    public static class Builder extends BaseDialogBuilder<Builder> {
        /**
         * The width-to-height ratio of the image; the default 1 gives a square.
         */
        private float imageRatio = 1f;
        private IDtCommonImageDialog imageLoader;

        public Builder(Context context, FragmentManager fragmentManager) {
            params = new CommonDialogParams(context, fragmentManager);
        }

        public Builder setTitle(int titleRes) {
            params.title = params.context.getString(titleRes);
            return this;
        }

        public Builder setMessage(int messageRes) {
            params.message = params.context.getString(messageRes);
            return this;
        }

        public Builder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
            params.positiveText = params.context.getString(textRes);
            params.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            // toString keeps only the characters, so any spans in the text are lost.
            params.positiveText = text == null ? null : text.toString();
            params.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.negativeText = text == null ? null : text.toString();
            params.negativeListener = listener;
            return this;
        }

        public Builder setImageRatio(float ratio) {
            // Zero, negative and NaN ratios (NaN > 0 is false) become 1, so the height division
            // never gets a non-positive divisor.
            imageRatio = ratio > 0 ? ratio : 1f;
            return this;
        }

        public Builder setImageLoader(IDtCommonImageDialog loader) {
            imageLoader = loader;
            return this;
        }

        @NonNull
        @Override
        public DialogFragment build() {
            CommonDialogParams p = params;
            // Copied into locals, so setter calls made after build() do not change this dialog.
            float ratio = imageRatio;
            IDtCommonImageDialog loader = imageLoader;
            dialogFragment = DtCommonDialogFragment.newInstance(context -> {
                ImageView image = new ImageView(context);
                image.setAdjustViewBounds(true);
                LinearLayout box = new LinearLayout(context);
                // The integer maths truncates: a 1080-pixel-wide screen gives 810. With ratio 1.5
                // the height is (int) 540.0 = 540.
                int width = context.getResources().getDisplayMetrics().widthPixels * 3 / 4;
                box.addView(image, new LinearLayout.LayoutParams(width, (int) (width / ratio)));
                if (loader != null) {
                    // Runs on the new ImageView before it is attached to any window, so the loader
                    // must not rely on its measured size.
                    loader.onImage(image);
                }
                AlertDialog.Builder b = new AlertDialog.Builder(context).setView(box).setTitle(p.title).setMessage(p.message);
                if (p.positiveText != null) {
                    b.setPositiveButton(p.positiveText, p.positiveListener);
                }
                // A null text leaves that button out.
                if (p.negativeText != null) {
                    b.setNegativeButton(p.negativeText, p.negativeListener);
                }
                return b.create();
            }, p, p.cancelable, p.canceledOnTouchOutside, p.onDismissListener);
            return dialogFragment;
        }
    }
}
