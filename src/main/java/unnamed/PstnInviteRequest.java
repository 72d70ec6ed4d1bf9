/*
 * Holds a mutable list of phone invitees, and its text form shows only their uids.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Members to call into a running conference by phone. */
public class PstnInviteRequest {
    private final List<PstnInvitee> invitees = new ArrayList<>();

    public List<PstnInvitee> getInvitees() {
        // Returns the live list, so callers add invitees to it directly.
        return invitees;
    }

    @Override public String toString() {
        List<String> uids = new ArrayList<>();
        for (PstnInvitee invitee : invitees) {
            // A null invitee prints as null, so entries u1 and null give PstnInviteRequest[u1,
            // null].
            uids.add(invitee == null ? null : invitee.getUid());
        }
        return "PstnInviteRequest" + uids;
    }
}
