/*
 * Both methods open the same private preferences file, image_translate, and read or write one
 * string under KEY. Because apply updates memory at once, a read right after a set sees the new
 * code.
 */
package unnamed;

import android.content.Context;

import com.alibaba.doraemon.Doraemon;

/**
 * The language pictures are translated into, kept in preferences ("zh_CN" until chosen).
 */
public class ImageTranslateConfig {
    public static final String KEY = "image_translate_target_language";

    public static String getTargetLanguage() {
        return Doraemon.getContext().getSharedPreferences("image_translate", Context.MODE_PRIVATE).getString(KEY, "zh_CN");
    }

    public static void setTargetLanguage(String code) {
        Doraemon.getContext().getSharedPreferences("image_translate", Context.MODE_PRIVATE).edit().putString(KEY, code).apply();
    }
}
