package com.alibaba.android.user.views;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkui.dialog.DtAlertDialogFragment;

/**
 * An alert dialog as wide as the screen allows, in the old or the new (AI avatar) look.
 */
public class FitWidthAlertDialogFragment extends DtAlertDialogFragment {

    public static class Builder extends DtAlertDialogFragment.Builder {
        /** The new look; the plain alert dialog here draws both looks alike. */
        private boolean newStyle;

        public Builder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }

        public Builder setNewStyle(boolean newStyle) {
            this.newStyle = newStyle;
            return this;
        }
    }
}
