/*
 * Turns a picked file into an editor media object by copying its stream into app storage and
 * pointing a new RTImage or RTVideo at the copy. createImage and createVideo both call store,
 * which picks the root folder, makes richedit/images or richedit/videos, finds an unused file name
 * and copies the bytes. createImage then reads only the picture's bounds to fill in its width and
 * height. If the folder cannot be made or the copy fails, the call throws IllegalStateException,
 * and a failed copy is deleted first.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.api;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTAudio;
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTImage;
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTMediaType;
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTVideo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.MediaInput;

/**
 * Copies each picked file into the editor's own storage (the app's files folder, or its external
 * one when asked and present) and describes the copy: pictures with their pixel size.
 */
public class RTMediaFactoryImpl implements RTMediaFactory<RTImage, RTAudio, RTVideo> {
    private final Context context;
    private final boolean externalStorage;

    public RTMediaFactoryImpl(Context context, boolean externalStorage) {
        this.context = context;
        this.externalStorage = externalStorage;
    }

    @Override
    public RTImage createImage(MediaInput input) {
        File file = store(input, "images");
        RTImage image = new RTImage(file.getAbsolutePath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode reads the size without loading pixels; if decoding fails, outWidth
        // and outHeight are -1, which the max calls turn into 0.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        image.setWidth(Math.max(options.outWidth, 0));
        image.setHeight(Math.max(options.outHeight, 0));
        return image;
    }

    @Override
    public RTVideo createVideo(MediaInput input) {
        return new RTVideo(store(input, "videos").getAbsolutePath());
    }

    private File store(MediaInput input, String folder) {
        // getExternalFilesDir returns null when external storage is unavailable, so internal files
        // serve as the fallback in that case too.
        File root = externalStorage ? context.getExternalFilesDir(null) : null;
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(new File(root, "richedit"), folder);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        String name = input.getFilePath() == null ? input.getType().name().toLowerCase() : new File(input.getFilePath()).getName();
        File file = new File(dir, name);
        // On a clash, photo.jpg becomes 1_photo.jpg, then 2_photo.jpg, until a name is free.
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, i + "_" + name);
        }
        // The stream stays open: the caller that opened it closes it.
        InputStream in = input.getStream();
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            file.delete();
            throw new IllegalStateException("cannot store " + input.getFilePath(), e);
        }
        return file;
    }
}
