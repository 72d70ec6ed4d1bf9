package com.alibaba.android.dingtalkbase.widgets;

import android.content.Context;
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
    }
    // part 05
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
    public void l(String name, String mediaId, android.view.View listView) {
        setAvatarInfo(name, mediaId);
    }

    /** As setAvatar(name, url); the list the view sits in does not change how it is drawn. */
    public void setAvatar(String name, String url, android.view.View listView) {
        setAvatar(name, url);
    }

    // part 06
    private float mTextSize;

    public void showAvatar(String name, String mediaId) {
        setAvatarInfo(name, mediaId);
    }

    /** The size of the name's letters drawn while no picture shows. */
    public void setTextSize(float textSize) {
        mTextSize = textSize;
    }
}
