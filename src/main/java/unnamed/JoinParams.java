package unnamed;

/**
 * How a conference found by a lookup is to be joined.
 */
public class JoinParams {
    public boolean skipPreJoin;
    public boolean skipCheckMultiClient;
    public boolean needWaitingRoom;
    public String continuityVendor;
}
