package unnamed;

/**
 * An image on the network.
 */
public class UrlModel {
    public final String url;

    public UrlModel(String url) {
        this.url = url;
    }
}
