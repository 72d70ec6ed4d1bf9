// Stands in for the app framework's (com.alibaba.doraemon) image loader: loads a URL or local file into an ImageView (through Glide).
package com.alibaba.doraemon.image;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImageMagician {
    public void setImageDrawable(ImageView view, String url, View listView) {
        load(view, url);
    }

    public void setImageDrawable(ImageView view, String url, View listView, Object params, Object extra) {
        load(view, url);
    }

    public void setImageDrawable(ImageView view, String url, View listView, int imageType, boolean round,
                                 boolean blur, Object params) {
        load(view, url);
    }

    public void setImageDrawable(ImageView view, String url, View listView, int imageType, boolean round,
                                 boolean blur, Object params, Object bizType) {
        load(view, url);
    }

    public void setLocalImageDrawalbe(ImageView view, String path, View listView, int imageType, boolean round) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            Glide.with(view).clear(view);
            view.setImageDrawable(null);
            return;
        }
        Glide.with(view).load(new File(path)).into(view);
    }

    private static void load(ImageView view, String url) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            Glide.with(view).clear(view);
            view.setImageDrawable(null);
            return;
        }
        Glide.with(view).load(url).into(view);
    }
}
