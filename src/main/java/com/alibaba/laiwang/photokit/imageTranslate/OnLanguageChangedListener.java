package com.alibaba.laiwang.photokit.imageTranslate;

/**
 * Told when the target language of picture translation has changed.
 */
public interface OnLanguageChangedListener {

    void onChange();
}
