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

    /** Told how a drawable load ended. */
    public interface DrawableLoadCallback {
        void onSuccess(android.graphics.drawable.Drawable drawable);

        void onException(String code, String reason);
    }

    /** The bytes of one loaded image, as kept in the cache. */
    public static class ImageCache {
        private final byte[] bytes;

        ImageCache(byte[] bytes) {
            this.bytes = bytes;
        }

        public byte[] read2Bytes() {
            return bytes.clone();
        }
    }

    private static final java.util.Map<String, ImageCache> CACHE = new java.util.concurrent.ConcurrentHashMap<>();

    public boolean hasImageCache(String url) {
        return url != null && CACHE.containsKey(url);
    }

    public ImageCache getImageCache(String url) {
        return url == null ? null : CACHE.get(url);
    }

    /** Loads the image (through Glide), keeps its PNG bytes in the cache and hands the drawable to the callback. */
    public void loadImageDrawable(final String url, int imageType, boolean round, Object params, Object extra,
                                  final DrawableLoadCallback callback) {
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onException("invalid", "empty url");
            }
            return;
        }
        Glide.with(com.alibaba.doraemon.Doraemon.getContext()).asBitmap().load(url)
                .into(new com.bumptech.glide.request.target.CustomTarget<android.graphics.Bitmap>() {
                    @Override
                    public void onResourceReady(android.graphics.Bitmap bitmap,
                                                com.bumptech.glide.request.transition.Transition<? super android.graphics.Bitmap> transition) {
                        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
                        CACHE.put(url, new ImageCache(out.toByteArray()));
                        if (callback != null) {
                            callback.onSuccess(new android.graphics.drawable.BitmapDrawable(
                                    com.alibaba.doraemon.Doraemon.getContext().getResources(), bitmap));
                        }
                    }

                    @Override
                    public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
                        if (callback != null) {
                            callback.onException("load_failed", url);
                        }
                    }

                    @Override
                    public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
                    }
                });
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
