// Stands in for the IM kit's photo editor (V2): it applies no edits and hands the picture back unchanged.
package com.alibaba.mobileim.kit.photodeal;

import android.content.Context;

public class PhotoDealActivityV2 extends PhotoDealActivity {
    public static void start(Context context, String path, boolean fromCamera) {
        open(context, PhotoDealActivityV2.class, path, fromCamera);
    }
}
