package com.alibaba.android.avbase.barrage.comment;

import android.graphics.Color;

/** Text colors of the comment styles; style 0 is the default white. */
public class StyleProvider {
    public int getTextColor(int styleId) {
        return styleId == 0 ? Color.WHITE : Color.YELLOW;
    }
}
