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
        String initial = TextUtils.isEmpty(name) ? "" : name.substring(0, name.offsetByCodePoints(0, 1));
        setImageDrawable(new IconFontDrawable(initial, Color.WHITE));
    }

    // built in code; picture size asked of the image server, the initial's text size and rounded corners
    public int tfsImageSize;
    public float textSize;
    private float cornerRadius;

    public DynamicAvatarImageView(Context context) {
        this(context, null);
    }

    public void setTFSImageSize(int size) {
        tfsImageSize = size;
    }

    /** Text size (sp) of the name's initial shown until the picture loads. */
    public void setTextSize(float size) {
        textSize = size;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(final float radius) {
        cornerRadius = radius;
        setOutlineProvider(new android.view.ViewOutlineProvider() {
            @Override
            public void getOutline(android.view.View view, android.graphics.Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(radius > 0);
    }
}
