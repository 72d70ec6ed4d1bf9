package unnamed;

import java.util.List;

/**
 * A recording prepared for the clip screen: its file, duration (ms) and loudness per wave bar.
 */
public class AudioWaveData {
    private final String filePath;
    private final long duration;
    private final List<Integer> waveData;

    public AudioWaveData(String filePath, long duration, List<Integer> waveData) {
        this.filePath = filePath;
        this.duration = duration;
        this.waveData = waveData;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getDuration() {
        return duration;
    }

    public List<Integer> getWaveData() {
        return waveData;
    }
}
