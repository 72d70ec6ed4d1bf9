package unnamed;

import java.util.List;

/**
 * A media room entry handed as a token, with the capabilities the server granted along with it.
 */
public class TokenAccessInfo extends ConfSessionState {
    public List<String> capabilities;
    /** The token the media client rejoins the server with (session). */
    public String accessToken;
}
