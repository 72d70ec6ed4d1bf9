package unnamed;

/** The outcome of one image compression: the image it was given and the file it wrote (null on failure). */
public class CompressResult {
    private final String sourcePath;
    private final String outputPath;

    public CompressResult(String sourcePath, String outputPath) {
        this.sourcePath = sourcePath;
        this.outputPath = outputPath;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public String getOutputPath() {
        return outputPath;
    }
}
