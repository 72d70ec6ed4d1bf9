package com.alibaba.android.dingtalkim.views;

import android.content.Context;

import com.alibaba.android.dingtalkbase.widgets.EmotionParser;
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionGridView;
import com.alibaba.android.dingtalkim.mgr.emotion.EmotionPackageMgr;
import com.alibaba.android.rimet.emoj.EmojIcons;

import java.util.ArrayList;
import java.util.List;

/**
 * The page of the emotion board that shows one preset emotion package: a grid of its emotions, each
 * tap handed to the board's emotion click listener.
 */
public class DtPresetEmotionPagerView extends EmotionGridView {
    private EmotionPackageMgr.PresetPackage data;

    public DtPresetEmotionPagerView(Context context) {
        super(context);
    }

    public void setData(EmotionPackageMgr.PresetPackage data) {
        this.data = data;
        setContentDescription(data == null ? null : data.name);
        List<GridItem> items = new ArrayList<>();
        if (data != null) {
            for (String emotion : data.emotions) {
                GridItem item = new GridItem(EmojIcons.getEmojiResource(emotion.codePointAt(0)), new EmotionParser.EmotionIdentifier(emotion));
                item.data = new EmotionParser.EmotionItem(emotion);
                items.add(item);
            }
        }
        setItems(items);
    }
}
