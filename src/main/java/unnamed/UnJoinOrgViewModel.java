package unnamed;

import androidx.fragment.app.FragmentActivity;

/** Leaving an organisation: opens the page where the user confirms it and gives a reason. */
public class UnJoinOrgViewModel {
    private final FragmentActivity activity;
    private final long orgId;

    public UnJoinOrgViewModel(FragmentActivity activity, long orgId) {
        this.activity = activity;
        this.orgId = orgId;
    }

    public void start() {
        LoginFlowHelper.openOrgQuitPage(activity, orgId);
    }
}
