package unnamed;

/** One member invited into a running conference. */
public class InviteeItem {
    public String uid;
    /** When set, the member's attend state is not switched to inviting while the invite runs. */
    public boolean noInviteState;
}
