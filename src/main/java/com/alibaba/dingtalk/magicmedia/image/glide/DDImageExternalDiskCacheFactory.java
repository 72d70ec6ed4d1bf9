/*
 * Gives Glide a size-limited disk LRU cache whose folder is found only when the cache is first
 * opened: the external folder from CacheDirs, or the internal folder of the same name when that is
 * null. The shorter constructors supply defaults.
 */
package com.alibaba.dingtalk.magicmedia.image.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import java.io.File;

import unnamed.CacheDirs;

public class DDImageExternalDiskCacheFactory extends DiskLruCacheFactory {
    public DDImageExternalDiskCacheFactory(Context context) {
        // 250 * 1024 * 1024 = 262,144,000 bytes, which is 250 MiB.
        this(context, 250 * 1024 * 1024);
    }

    public DDImageExternalDiskCacheFactory(Context context, long diskCacheSize) {
        this(context, "dd_images", diskCacheSize);
    }

    public DDImageExternalDiskCacheFactory(final Context context, final String diskCacheFolder, long diskCacheSize) {
        super(new CacheDirectoryGetter() {
            public File getCacheDirectory() {
                File cacheDir = CacheDirs.externalDir(context, diskCacheFolder);
                if (cacheDir == null) {
                    cacheDir = CacheDirs.internalDir(context, diskCacheFolder);
                }
                return cacheDir;
            }
        }, diskCacheSize);
    }
}
