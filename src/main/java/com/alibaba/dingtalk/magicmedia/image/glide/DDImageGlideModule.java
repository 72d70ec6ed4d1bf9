/*
 * Configures Glide for the app at startup. applyOptions shrinks the memory caches, records their
 * combined size in CacheSizeTracker and installs a 2000 MiB external-first disk cache.
 * registerComponents then routes the app's URL, stream and image model types to its own loaders.
 */
package com.alibaba.dingtalk.magicmedia.image.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.alibaba.dingtalk.magicmedia.image.glide.load.CacheFillLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import unnamed.CacheSizeTracker;
import unnamed.FileLoader;
import unnamed.ImageModel;
import unnamed.StreamModel;
import unnamed.UrlLoader;
import unnamed.UrlModel;

/**
 * The {@link GlideModule} annotation enables this custom AppGlideModule.
 */
@GlideModule
public class DDImageGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 自定义内存缓存以及临时使用缓存大小
        MemorySizeCalculator.Builder memoryBuilder = new MemorySizeCalculator.Builder(context);
        // These are fractions of the app's memory class that the memory pools may use; Glide
        // applies the lower 0.1 on devices it treats as low-memory.
        memoryBuilder.setMaxSizeMultiplier(0.15f);
        memoryBuilder.setLowMemoryMaxSizeMultiplier(0.1f);

        MemorySizeCalculator calculator = memoryBuilder.build();
        builder.setMemorySizeCalculator(calculator);

        // This is the sum of the array pool, bitmap pool and memory cache byte budgets that the
        // calculator just derived.
        long size = calculator.getArrayPoolSizeInBytes() + calculator.getBitmapPoolSize() + calculator.getMemoryCacheSize();
        CacheSizeTracker.instance().setSize(size);

        builder.setDiskCache(new DDImageExternalDiskCacheFactory(context, 2000L * 1024L * 1024L));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // replace drops any loaders Glide already has for each model and data pair, so these
        // factories alone serve those types.
        registry.replace(UrlModel.class, InputStream.class, new UrlLoader.Factory());
        registry.replace(StreamModel.class, InputStream.class, new FileLoader.Factory());

        // ImageModel is registered twice: as a stream that Glide decodes, and as a ready Drawable
        // that skips decoding.
        registry.replace(ImageModel.class, InputStream.class, new CacheFillLoader.CacheDataFactory(context));
        registry.replace(ImageModel.class, Drawable.class, new CacheFillLoader.DrawableLoaderFactory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Stops Glide from also scanning AndroidManifest.xml for legacy module entries.
        return false;
    }
}
