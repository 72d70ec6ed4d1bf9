package unnamed;

/**
 * What a classroom conference is created with.
 */
public class ClassroomCreateParams {
    // plugin
    /** The conversation the classroom starts from, its callees and the entry it came from. */
    public String fromCid;
    public java.util.List<Long> calleeList;
    public String startSource;
    /** The media the classroom opens with (its id and file type). */
    public String mediaId;
    public String mediaFileType;
}
