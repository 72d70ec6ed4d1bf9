package unnamed;

/**
 * Names the conference a leave request is for.
 */
public class ConfListener {
    public String confId;
}
