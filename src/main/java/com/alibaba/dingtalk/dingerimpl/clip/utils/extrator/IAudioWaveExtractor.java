/*
 * Declares an audio wave extractor: the factory wraps a WaveData in AudioWaveExtractorImpl,
 * callers pass byte buffers to extractLoudness, read results through getExtractedData, then call
 * release.
 */
package com.alibaba.dingtalk.dingerimpl.clip.utils.extrator;

import androidx.annotation.NonNull;

import java.util.List;

import unnamed.AudioWaveExtractorImpl;
import unnamed.WaveData;

public interface IAudioWaveExtractor {

    class Factory {

        private Factory() {
        }

        public static IAudioWaveExtractor create(@NonNull WaveData data) {
            return new AudioWaveExtractorImpl(data);
        }

    }

    void release();

    WaveData getData();

    void extractLoudness(@NonNull byte[] buffer);

    List<Integer> getExtractedData();

}
