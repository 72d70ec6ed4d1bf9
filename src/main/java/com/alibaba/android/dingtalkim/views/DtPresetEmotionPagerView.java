package com.alibaba.android.dingtalkim.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.alibaba.android.dingtalkim.mgr.emotion.EmotionPackageMgr;

/**
 * The page of the emotion board that shows one preset emotion package.
 */
public class DtPresetEmotionPagerView extends FrameLayout {
    private EmotionPackageMgr.PresetPackage data;

    public DtPresetEmotionPagerView(Context context) {
        super(context);
    }

    public void setData(EmotionPackageMgr.PresetPackage data) {
        this.data = data;
        setContentDescription(data == null ? null : data.name);
    }
}
