package unnamed;

/** Why this device turned a conference down; its sub-status goes to the server (3: busy). */
public class RejectReason {
    private final int subStatus;

    public RejectReason(int subStatus) {
        this.subStatus = subStatus;
    }

    public static RejectReason of(int subStatus) {
        return new RejectReason(subStatus);
    }

    public int getSubStatus() {
        return subStatus;
    }

    public static String describe(RejectReason reason) {
        return reason == null ? ", no reason" : ", reason " + reason.subStatus;
    }
}
