/*
 * Feeds Glide images the app already holds in an ImageModel. The generic loader keys each request
 * by the model and asks its BaseLoaderFactory for the fetcher. CacheDataFactory yields
 * StreamFetchers that build an InputStream from a bitmap, bytes or a file path.
 * DrawableLoaderFactory yields DrawableFetchers that return a held Drawable. The static Uri
 * helpers serve the file-path case.
 */
package com.alibaba.dingtalk.magicmedia.image.glide.load;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.dingtalk.magicmedia.image.glide.MagicMediaException;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import unnamed.CachedImageModel;
import unnamed.ImageModel;

public class CacheFillLoader<T> implements ModelLoader<ImageModel, T> {
    @Nullable
    public static Uri parseUri(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        } else if (path.charAt(0) == '/') {
            return fileUri(path);
        } else {
            Uri uri = Uri.parse(path);
            return uri.getScheme() == null ? fileUri(path) : uri;
        }
    }

    public static Uri toUri(String path) {
        return parseUri(path);
    }

    // create file uri
    public static Uri fileUri(String path) {
        return Uri.fromFile(new File(path));
    }

    /**
     * This is the factory that built this loader; it creates the fetcher for each model.
     */
    public BaseLoaderFactory<T> factory;

    public CacheFillLoader(BaseLoaderFactory<T> factory) {
        this.factory = factory;
    }

    @Nullable
    @Override
    public LoadData<T> buildLoadData(@NonNull ImageModel model, int width, int height, @NonNull Options options) {
        // ObjectKey relies on the model's equals and hashCode, so two equal models share memory
        // and disk cache entries.
        return new LoadData<T>(new ObjectKey(model), factory.buildFetcher(model));
    }

    @Override
    public boolean handles(@NonNull ImageModel model) {
        // filter when image url is empty
        return !TextUtils.isEmpty(model.path());
    }

    public static class StreamFetcher implements DataFetcher<InputStream> {
        public final ImageModel model;
        public InputStream stream;
        public ContentResolver resolver;
        public StreamLocalUriFetcher localFetcher;

        public StreamFetcher(Context context, ImageModel model) {
            this.model = model;
            resolver = context.getContentResolver();
        }

        /**
         * Takes the first source present: a bitmap that is not recycled, re-encoded as JPEG at
         * quality 100; a non-empty byte array; then a file path. A fresh fetcher whose model is
         * not a CachedImageModel, or has none of these, ends in onLoadFailed with code -9.
         */
        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            if (model instanceof CachedImageModel) {
                CachedImageModel cached = (CachedImageModel) model;
                if (cached.bitmap() != null && !cached.bitmap().isRecycled()) {
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    // JPEG keeps no alpha channel, so transparent pixels of the bitmap do not
                    // survive this re-encoding.
                    cached.bitmap().compress(Bitmap.CompressFormat.JPEG, 100, os);
                    stream = new ByteArrayInputStream(os.toByteArray());
                    try {
                        os.close();
                    } catch (Exception ignored) {
                    }
                } else if (cached.bytes() != null && cached.bytes().length > 0) {
                    stream = new ByteArrayInputStream(cached.bytes());
                } else if (!TextUtils.isEmpty(cached.filePath())) {
                    Uri uri = toUri(cached.filePath());
                    if (uri != null) {
                        // The file case goes to Glide's local-URI fetcher, which opens the Uri
                        // through the ContentResolver and calls the callback itself, hence the
                        // early return.
                        localFetcher = new StreamLocalUriFetcher(resolver, uri);
                        localFetcher.loadData(priority, callback);
                        return;
                    }
                }
            }

            if (stream != null) {
                callback.onDataReady(stream);
            } else {
                callback.onLoadFailed(new MagicMediaException(-9, "Result is null"));
            }
        }

        /**
         * Recycles the model's bitmap once the load is done. A later request with the same model
         * therefore skips the bitmap branch and falls back to the bytes or the file path.
         */
        @Override
        public void cleanup() {
            if (model instanceof CachedImageModel) {
                CachedImageModel cached = (CachedImageModel) model;
                if (cached.bitmap() != null && !cached.bitmap().isRecycled()) {
                    cached.bitmap().recycle();
                }
            }

            try {
                if (stream != null) {
                    stream.close();
                    stream = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (localFetcher != null) {
                localFetcher.cleanup();
                localFetcher = null;
            }
        }

        /**
         * Only the delegated file fetcher has anything to cancel; the in-memory branches answer
         * within loadData.
         */
        @Override
        public void cancel() {
            if (localFetcher != null) {
                localFetcher.cancel();
            }
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // Marks the data as local, which Glide's disk cache strategy weighs when deciding what
            // to write to disk.
            return DataSource.LOCAL;
        }
    }

    public static class CacheDataFactory extends BaseLoaderFactory<InputStream> {
        public Context context;

        public CacheDataFactory(Context context) {
            this.context = context;
        }

        @Override
        public DataFetcher<InputStream> buildFetcher(ImageModel model) {
            return new StreamFetcher(context, model);
        }

        @Override
        @NonNull
        public ModelLoader<ImageModel, InputStream> build(@NonNull MultiModelLoaderFactory unused) {
            return new CacheFillLoader<InputStream>(this);
        }

        @Override
        public void teardown() {

        }
    }

    public static class DrawableFetcher implements DataFetcher<Drawable> {
        public final ImageModel model;

        public DrawableFetcher(ImageModel model) {
            this.model = model;
        }

        /**
         * Passes the model's Drawable through without decoding; any other model fails with code
         * -9.
         */
        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Drawable> callback) {
            if (model instanceof CachedImageModel) {
                CachedImageModel cached = (CachedImageModel) model;
                if (cached.drawable() != null) {
                    callback.onDataReady(cached.drawable());
                    return;
                }
            }

            callback.onLoadFailed(new MagicMediaException(-9, "Result is null"));
        }

        /**
         * Unlike StreamFetcher, nothing is released here, because the Drawable is handed out as it
         * is and stays with the model.
         */
        @Override
        public void cleanup() {

        }

        @Override
        public void cancel() {

        }

        @NonNull
        @Override
        public Class<Drawable> getDataClass() {
            return Drawable.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    public static class DrawableLoaderFactory extends BaseLoaderFactory<Drawable> {

        @Override
        public DataFetcher<Drawable> buildFetcher(ImageModel model) {
            return new DrawableFetcher(model);
        }

        @Override
        @NonNull
        public ModelLoader<ImageModel, Drawable> build(@NonNull MultiModelLoaderFactory unused) {
            return new CacheFillLoader<Drawable>(this);
        }

        @Override
        public void teardown() {

        }
    }

    /**
     * Adds buildFetcher to Glide's factory interface so one CacheFillLoader class can stay generic
     * over its output type.
     */
    public abstract static class BaseLoaderFactory<T> implements ModelLoaderFactory<ImageModel, T> {
        public abstract DataFetcher<T> buildFetcher(ImageModel model);
    }
}
