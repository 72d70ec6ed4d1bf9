/*
 * Registers `DDImageGlideModule`'s loaders in a Glide instance and drives the `InputStream`
 * fetcher for `CachedImageModel` directly, with no view or request. Bytes held in the model come
 * back as a stream. A model holding nothing fails with `MagicMediaException` code -9. A held
 * bitmap fetched again after the first fetcher's cleanup also fails through the callback.
 * `fetcher()` picks the loader whose fetcher yields `InputStream`, and `collect()` gathers both
 * kinds of outcome into one list in call order.
 */
package com.alibaba.dingtalk.magicmedia.image.glide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.CachedImageModel;
import unnamed.ImageModel;

@RunWith(RobolectricTestRunner.class)
public class DDImageGlideModuleTest {

    @Test
    public void cachedBytesAreServedAndEmptyCacheFails() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        DDImageGlideModule module = new DDImageGlideModule();
        GlideBuilder builder = new GlideBuilder();
        // Options only take effect if they are applied to the builder before `Glide.init` builds
        // Glide from it. `registerComponents` then adds the module's loaders to the built
        // registry.
        module.applyOptions(ctx, builder);
        Glide.init(ctx, builder);
        Glide glide = Glide.get(ctx);
        module.registerComponents(ctx, glide, glide.getRegistry());

        // Three bytes. The check reads exactly three back and compares them one by one.
        byte[] png = {1, 2, 3};
        List<Object> out = new ArrayList<>();
        DataFetcher.DataCallback<Object> cb = collect(out);
        // The first model holds bytes and the second holds nothing in any slot. The shared
        // callback appends in call order, so `out.get(0)` and `out.get(1)` match these two loads
        // as long as each `loadData` calls back before returning.
        fetcher(glide, new CachedImageModel("mem://a", null, png, null, null)).loadData(Priority.NORMAL, cb);
        fetcher(glide, new CachedImageModel("mem://b", null, null, null, null)).loadData(Priority.NORMAL, cb);

        byte[] read = new byte[3];
        // `read` returns 3 only if the whole array was served in a single read.
        assertEquals(3, ((InputStream) out.get(0)).read(read));
        assertArrayEquals(png, read);
        assertTrue(out.get(1) instanceof MagicMediaException);
        assertEquals(-9, ((MagicMediaException) out.get(1)).code);
    }

    /** A held bitmap loaded a second time, after the first load's cleanup: the load fails through its callback, not with a throw. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aHeldBitmapLoadedAgainFailsQuietly() {
        Context ctx = RuntimeEnvironment.getApplication();
        Glide glide = Glide.get(ctx);
        new DDImageGlideModule().registerComponents(ctx, glide, glide.getRegistry());
        CachedImageModel model = new CachedImageModel("mem://c", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), null, null, null);
        List<Object> out = new ArrayList<>();
        DataFetcher.DataCallback<Object> cb = collect(out);
        DataFetcher<Object> first = fetcher(glide, model);
        first.loadData(Priority.NORMAL, cb);
        first.cleanup();
        // A second fetcher is built for the same model after the first one's cleanup. The asserts
        // expect a stream from the first load and a -9 failure from the second.
        fetcher(glide, model).loadData(Priority.NORMAL, cb);

        assertTrue(out.get(0) instanceof InputStream);
        assertEquals(-9, ((MagicMediaException) out.get(1)).code);
    }

    /** A callback that adds each stream or failure to out. */
    private static DataFetcher.DataCallback<Object> collect(final List<Object> out) {
        return new DataFetcher.DataCallback<Object>() {
            @Override
            public void onDataReady(Object data) {
                out.add(data);
            }

            @Override
            public void onLoadFailed(Exception e) {
                out.add(e);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static DataFetcher<Object> fetcher(Glide glide, ImageModel model) {
        // Returns the registered loaders that handle this model's class, including ones that serve
        // data types other than streams.
        List<ModelLoader<ImageModel, ?>> loaders = glide.getRegistry().getModelLoaders(model);
        for (ModelLoader<ImageModel, ?> loader : loaders) {
            // The 10 by 10 size and empty `Options` only fill the parameters. Loaders are told
            // apart here by their fetcher's data class alone.
            ModelLoader.LoadData<?> data = loader.buildLoadData(model, 10, 10, new Options());
            if (data.fetcher.getDataClass() == InputStream.class) {
                return (DataFetcher<Object>) data.fetcher;
            }
        }
        // Fails the test when no registered loader for the model yields an `InputStream`.
        throw new AssertionError("no stream loader");
    }
}
