/*
 * Builder wraps the platform AlertDialog.Builder. Each setter passes its value straight through
 * and returns this for chaining. show builds and displays the dialog in one step and returns it so
 * the caller can dismiss it later.
 */
package com.alibaba.android.teleconf.mozi.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A dialog with a title, a message and one button that closes it and tells its listener. */
public class ConfirmDialog {

    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /** The one button, as setPositiveButton. */
        public Builder setButton(CharSequence text, DialogInterface.OnClickListener listener) {
            // setButton and setPositiveButton set the same button, so calling both keeps only the
            // last text and listener.
            return setPositiveButton(text, listener);
        }

        public AlertDialog show() {
            return builder.show();
        }
    }
}
