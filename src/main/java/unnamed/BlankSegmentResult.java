package unnamed;

import java.util.List;

/**
 * What the AI clip found: blank stretches as start/end times (ms) in pairs, how much the wave
 * shrank, and the clipped file.
 */
public class BlankSegmentResult {
    private final List<Long> blankList;
    private final long waveDiff;
    private final String outputFilePath;

    public BlankSegmentResult(List<Long> blankList, long waveDiff, String outputFilePath) {
        this.blankList = blankList;
        this.waveDiff = waveDiff;
        this.outputFilePath = outputFilePath;
    }

    public List<Long> getBlankList() {
        return blankList;
    }

    public String getOutputFilePath() {
        return outputFilePath;
    }
}
