// Stands in for the security SDK's audited wrappers of android.view.View calls: each passes straight to the view.
package com.alibaba.wireless.security.aopsdk.replace.android.view;

import android.graphics.drawable.Drawable;

public final class View {
    private View() {
    }

    public static void setBackground(android.view.View view, Drawable background) {
        view.setBackground(background);
    }
}
