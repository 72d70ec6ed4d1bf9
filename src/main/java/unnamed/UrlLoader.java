/*
 * Lets Glide load a UrlModel: Factory.build gets Glide's own GlideUrl-to-InputStream loader from
 * the registry and wraps it, and buildLoadData turns the model's url string into a GlideUrl and
 * hands it on, so fetching and caching are the inner loader's.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/**
 * Loads a UrlModel through Glide's own network loader.
 */
public class UrlLoader implements ModelLoader<UrlModel, InputStream> {

    private final ModelLoader<GlideUrl, InputStream> urlLoader;

    public UrlLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull UrlModel model, int width, int height, @NonNull Options options) {
        return urlLoader.buildLoadData(new GlideUrl(model.url), width, height, options);
    }

    @Override
    public boolean handles(@NonNull UrlModel model) {
        // Null and empty urls are refused, so Glide never reaches buildLoadData with them.
        return model.url != null && !model.url.isEmpty();
    }

    public static class Factory implements ModelLoaderFactory<UrlModel, InputStream> {
        @NonNull
        @Override
        public ModelLoader<UrlModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Whichever loader Glide has registered for GlideUrl to InputStream is the one used.
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
