package com.alibaba.android.dingtalkbase.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A round user or app avatar.
 */
public class AvatarImageView extends AppCompatImageView {

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String mAvatarName;
    private String mAvatarMediaId;

    /** Shows the avatar of name whose picture is mediaId (the name stands in while no picture loads). */
    public void setAvatarInfo(String name, String mediaId) {
        mAvatarName = name;
        mAvatarMediaId = mediaId;
        setContentDescription(name);
        invalidate();
    }
    /** Shows the avatar of name whose picture is at url. */
    public void setAvatar(String name, String url) {
        setAvatarInfo(name, url);
    }

    private int mImageSize;

    /** The pixel size to ask the image store for when the avatar picture loads. */
    public void setTFSImageSize(int size) {
        mImageSize = size;
    }

    public void loadAvatar(String name, String url) {
        setAvatarInfo(name, url);
    }

    /** Shows the avatar of name whose picture is mediaId; listView is the list the avatar scrolls in, if any. */
    public void showAvatar(String name, String mediaId, android.view.View listView) {
        setAvatarInfo(name, mediaId);
    }

    /** As setAvatar(name, url); the list the view sits in does not change how it is drawn. */
    public void setAvatar(String name, String url, android.view.View listView) {
        setAvatar(name, url);
    }

    private float mTextSize;

    public void showAvatar(String name, String mediaId) {
        setAvatarInfo(name, mediaId);
    }

    /** The size of the name's letters drawn while no picture shows. */
    public void setTextSize(float textSize) {
        mTextSize = textSize;
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** While no picture is set, a filled circle with the name's first letter stands in for it. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() != null || TextUtils.isEmpty(mAvatarName)) {
            return;
        }
        float r = Math.min(getWidth(), getHeight()) / 2f;
        mPaint.setColor(0xFF3296FA);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mPaint);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mTextSize > 0 ? mTextSize * getResources().getDisplayMetrics().scaledDensity : r);
        canvas.drawText(mAvatarName.substring(0, mAvatarName.offsetByCodePoints(0, 1)), getWidth() / 2f,
                getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
