// Stand-in for the security SDK's guarded calls (com.alibaba.wireless.security.aopsdk): hands on to android.graphics.Bitmap.
package com.alibaba.wireless.security.aopsdk.replace.android.graphics;

public class Bitmap {
    public static android.graphics.Bitmap createScaledBitmap(android.graphics.Bitmap src, int dstWidth, int dstHeight, boolean filter) {
        return android.graphics.Bitmap.createScaledBitmap(src, dstWidth, dstHeight, filter);
    }
}
