package unnamed;

import java.io.Serializable;

/** One stream of a replay: its clarity (definition), the label shown and its url. */
public class UrlInfo implements Serializable {
    public final String definition;
    public final String displayName;
    public final String url;

    public UrlInfo(String definition, String displayName, String url) {
        this.definition = definition;
        this.displayName = displayName;
        this.url = url;
    }
}
