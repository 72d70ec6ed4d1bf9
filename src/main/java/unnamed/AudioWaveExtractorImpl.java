package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.dingtalk.dingerimpl.clip.utils.extrator.IAudioWaveExtractor;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns 16-bit little-endian PCM into loudness bars: the peak absolute sample of each group of
 * samplesPerBar samples. Samples left over at the end of a buffer count towards the next one.
 */
public class AudioWaveExtractorImpl implements IAudioWaveExtractor {
    private final WaveData data;
    private final List<Integer> bars = new ArrayList<>();
    private int samplesInBar;
    private int peak;
    private int pendingByte = -1;

    public AudioWaveExtractorImpl(WaveData data) {
        this.data = data;
    }

    @Override
    public void release() {
        bars.clear();
    }

    @Override
    public WaveData getData() {
        return data;
    }

    @Override
    public void extractLoudness(@NonNull byte[] buffer) {
        int i = 0;
        if (pendingByte >= 0 && buffer.length > 0) {
            take((short) ((buffer[0] << 8) | pendingByte));
            pendingByte = -1;
            i = 1;
        }
        for (; i + 1 < buffer.length; i += 2) {
            take((short) ((buffer[i + 1] << 8) | (buffer[i] & 0xFF)));
        }
        if (i < buffer.length) {
            pendingByte = buffer[i] & 0xFF;
        }
    }

    private void take(short sample) {
        peak = Math.max(peak, Math.abs((int) sample));
        if (++samplesInBar == Math.max(1, data.samplesPerBar)) {
            bars.add(peak);
            peak = 0;
            samplesInBar = 0;
        }
    }

    @Override
    public List<Integer> getExtractedData() {
        return bars;
    }
}
