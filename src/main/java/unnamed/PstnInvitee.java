package unnamed;

/** One member invited into a running conference by phone. */
public class PstnInvitee {
    private final String uid;

    public PstnInvitee(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
