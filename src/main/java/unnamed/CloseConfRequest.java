package unnamed;

/** Asks the conference server to close a conference for everyone. */
public class CloseConfRequest {
    public String confId;
    public String reason;
}
