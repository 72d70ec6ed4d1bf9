/*
 * A Glide model loader that turns a StreamModel into a File from its path and hands the load to
 * Glide's own File-to-InputStream loader, which does the reading. Factory creates this loader from
 * Glide's registry.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.File;
import java.io.InputStream;

/**
 * Loads a StreamModel from its file through Glide's file loader.
 */
public class FileLoader implements ModelLoader<StreamModel, InputStream> {

    private final ModelLoader<File, InputStream> fileLoader;

    public FileLoader(ModelLoader<File, InputStream> fileLoader) {
        this.fileLoader = fileLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull StreamModel model, int width, int height, @NonNull Options options) {
        return fileLoader.buildLoadData(new File(model.filePath), width, height, options);
    }

    @Override
    public boolean handles(@NonNull StreamModel model) {
        // Models with a null or empty path are refused here, so buildLoadData only ever receives a
        // path with content.
        return model.filePath != null && !model.filePath.isEmpty();
    }

    public static class Factory implements ModelLoaderFactory<StreamModel, InputStream> {
        @NonNull
        @Override
        public ModelLoader<StreamModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Asks Glide's registry for its File-to-InputStream loader to wrap; teardown has
            // nothing to release because the factory holds no state.
            return new FileLoader(multiFactory.build(File.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
