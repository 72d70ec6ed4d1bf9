package unnamed;

/**
 * How loudness is read from PCM: 16-bit samples, grouped in frames of samplesPerBar samples.
 */
public class WaveData {
    public final int samplesPerBar;

    public WaveData(int samplesPerBar) {
        this.samplesPerBar = samplesPerBar;
    }
}
