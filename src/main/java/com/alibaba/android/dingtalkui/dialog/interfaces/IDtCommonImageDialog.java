package com.alibaba.android.dingtalkui.dialog.interfaces;

import android.widget.ImageView;

/**
 * Fills the image of an image dialog.
 */
public interface IDtCommonImageDialog {
    void onImage(ImageView imageView);
}
