package com.alibaba.android.dingtalk.wave.card.durbo;

import com.alibaba.fastjson.JSONObject;

/** A card's style: its position in the root card (left, top, in px) and its look (data; null when it has none). */
public class CardStyle {
    public final JSONObject data;

    public CardStyle(JSONObject data) {
        this.data = data;
    }

    public int getInt(String key) {
        return data == null ? 0 : data.getIntValue(key);
    }

    public String getString(String key) {
        return data == null ? null : data.getString(key);
    }
}
