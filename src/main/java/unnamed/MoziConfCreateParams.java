package unnamed;

/**
 * What a conference of the conference engine is created with.
 */
public class MoziConfCreateParams {
    // plugin
    /** What kind of conference, from which conversation, with what title, UI template and callees. */
    public String bizType;
    public String fromCid;
    public String confTitle;
    public String uiTemplate;
    public java.util.List<Long> calleeList;
    /** The room the conference is held in, if any. */
    public String room;
    /** Told the created conference (an IPC callback). */
    public android.os.IInterface createCallback;
    public String startSource;
}
