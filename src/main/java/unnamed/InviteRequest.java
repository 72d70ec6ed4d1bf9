package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Users to invite into a running conference, by uid. */
public class InviteRequest {
    private final List<String> uids;

    public InviteRequest(List<String> uids) {
        this.uids = uids == null ? new ArrayList<>() : new ArrayList<>(uids);
    }

    public List<String> getUids() {
        return uids;
    }
}
