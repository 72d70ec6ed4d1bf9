package com.alibaba.android.dingtalkbase.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.IconFontDrawable;

/**
 * An avatar: until the picture behind mediaId is loaded, the first character of the name is shown.
 */
public class DynamicAvatarImageView extends AppCompatImageView {
    public String name;
    public String mediaId;

    public DynamicAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatar(String name, String mediaId) {
        this.name = name;
        this.mediaId = mediaId;
        setContentDescription(name);
        String initial = TextUtils.isEmpty(name) ? "" : name.substring(0, 1);
        setImageDrawable(new IconFontDrawable(initial, Color.WHITE));
    }
}
