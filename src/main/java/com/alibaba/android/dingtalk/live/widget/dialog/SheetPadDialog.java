/*
 * A SheetDialog that also holds an anchor view and a gravity. Its constructor is package-private,
 * so code outside this package gets one through Builder. Builder collects each setting through
 * chained setters, then build passes them all to the constructor in one step.
 */
package com.alibaba.android.dingtalk.live.widget.dialog;

import android.content.Context;
import android.view.View;

import com.alibaba.android.avbase.widget.sheet.ISheetItemClickListener;
import com.alibaba.android.avbase.widget.sheet.SheetDialog;

/** The sheet of the pad layout, anchored to a view of the player bar. */
public class SheetPadDialog extends SheetDialog {

    /**
     * Set once at construction from the builder; null when setAnchor was never called.
     */
    private final View anchor;
    /**
     * Set once at construction; 0 when setGravity was never called.
     */
    private final int gravity;

    /**
     * The first four arguments go straight to SheetDialog; only anchor and gravity are kept here.
     */
    SheetPadDialog(Context context, boolean portrait, String title, ISheetItemClickListener listener, View anchor, int gravity) {
        super(context, portrait, title, listener);
        this.anchor = anchor;
        this.gravity = gravity;
    }

    /**
     * Fields left unset keep Java defaults: portrait false, title, listener and anchor null,
     * gravity 0. Each setter returns this so calls can be chained.
     */
    public static class Builder {
        private final Context context;
        private boolean portrait;
        private String title;
        private ISheetItemClickListener listener;
        private View anchor;
        private int gravity;

        public Builder(Context context) {
            this.context = context;
        }

        /** Portrait or landscape layout. */
        public Builder setPortrait(boolean portrait) {
            this.portrait = portrait;
            return this;
        }

        /** Title. */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** Row tap listener. */
        public Builder setItemClickListener(ISheetItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /** Anchor view. */
        public Builder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        /** Side of the anchor the sheet opens on. */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Builds the sheet. */
        public SheetPadDialog build() {
            // Each call makes a new dialog from the current settings, so one builder can build
            // several sheets.
            return new SheetPadDialog(context, portrait, title, listener, anchor, gravity);
        }
    }
}
