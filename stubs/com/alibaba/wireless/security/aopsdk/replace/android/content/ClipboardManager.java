// Stands in for the security SDK's audited clipboard access: hands the calls on to android.content.ClipboardManager.
package com.alibaba.wireless.security.aopsdk.replace.android.content;

import android.content.ClipData;

public final class ClipboardManager {
    private ClipboardManager() {
    }

    public static ClipData getPrimaryClip(android.content.ClipboardManager manager) {
        return manager.getPrimaryClip();
    }

    public static void setPrimaryClip(android.content.ClipboardManager manager, ClipData clip) {
        manager.setPrimaryClip(clip);
    }

    @SuppressWarnings("deprecation")
    public static void setText(android.content.ClipboardManager manager, CharSequence text) {
        manager.setText(text);
    }
}
