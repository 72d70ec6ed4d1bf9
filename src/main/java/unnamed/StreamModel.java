package unnamed;

/**
 * An image read from a local file.
 */
public class StreamModel {
    public final String filePath;

    public StreamModel(String filePath) {
        this.filePath = filePath;
    }
}
