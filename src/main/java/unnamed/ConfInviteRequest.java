package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Members to invite into a running conference. */
public class ConfInviteRequest {
    private final List<InviteeItem> invitees = new ArrayList<>();

    public List<InviteeItem> getInvitees() {
        return invitees;
    }

    /** The invitees' uids, in order. */
    public List<String> getUids() {
        List<String> uids = new ArrayList<>();
        for (InviteeItem item : invitees) {
            uids.add(item.uid);
        }
        return uids;
    }
}
