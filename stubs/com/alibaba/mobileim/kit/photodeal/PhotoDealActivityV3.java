// Stands in for the IM kit's photo editor (V3): it applies no edits and hands the picture back unchanged.
package com.alibaba.mobileim.kit.photodeal;

import android.content.Context;

public class PhotoDealActivityV3 extends PhotoDealActivity {
    public static void start(Context context, String path, boolean fromCamera) {
        open(context, PhotoDealActivityV3.class, path, fromCamera);
    }
}
