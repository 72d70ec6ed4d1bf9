/*
 * Builds an AlertDialog that shows the title (with the message folded under it) and one row per
 * item's contentText. setItems copies the items into the builder. build() turns them into a text
 * array and hands DtCommonDialogFragment a creator lambda. That lambda reads itemListener only
 * when the dialog is created, and AlertDialog passes the tapped row's index to it as `which`.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialogBuilder;

/**
 * A dialog of a title, a message and a list of items; a click on an item goes to the items' listener.
 */
public class DtListDialogFragment extends DtCommonDialogFragment {

    public static class Builder extends BaseDialogBuilder<Builder> {
        /**
         * The builder's own copy; changes to the caller's list after setItems do not reach it.
         */
        private final List<DtDialogItemBuilder> items = new ArrayList<>();
        private DialogInterface.OnClickListener itemListener;

        public Builder(Context context, FragmentManager fragmentManager) {
            // Unlike the other dialog builders, the params here come from BaseDialogBuilder's
            // constructor.
            super(context, fragmentManager);
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setTitle(int titleRes) {
            return setTitle(params.context.getString(titleRes));
        }

        public Builder setMessage(String message) {
            params.message = message;
            return this;
        }

        public Builder setItems(List<DtDialogItemBuilder> items, DialogInterface.OnClickListener listener) {
            // The previous items are cleared first. A null list leaves no items but still sets the
            // listener.
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            this.itemListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        /** The builder, cancelable as given, ready to show (show / isShowing). */
        public Builder create(boolean cancelable) {
            // This only sets cancelable and returns the builder; it builds nothing.
            return setCancelable(cancelable);
        }

        @NonNull
        @Override
        public DialogFragment build() {
            final CommonDialogParams p = params;
            // The texts are taken when build() runs, so later setItems calls do not change this
            // dialog.
            final CharSequence[] texts = new CharSequence[items.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = items.get(i).contentText;
            }
            // an AlertDialog shows either a message or a list, so the message goes under the title
            final String title = p.message == null ? p.title
                    : p.title == null ? p.message : p.title + "\n" + p.message;
            dialogFragment = DtCommonDialogFragment.newInstance(context -> new AlertDialog.Builder(context)
                    .setTitle(title).setItems(texts, itemListener).create(),
                    p, p.cancelable, p.canceledOnTouchOutside, p.onDismissListener);
            return dialogFragment;
        }
    }
}
