package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.teleconf.mozi.activity.CreateConfIntent;

/**
 * Holds the session a page works on, with the request and intent it was opened with; the page's
 * UI components reach the session through it and ask it to retry a failed create.
 */
public abstract class SessionHandler {
    private IConfSession session;
    private CreateConfRequest createRequest;
    private CreateConfIntent createIntent;

    public void bind(IConfSession session) {
        this.session = session;
    }

    public IConfSession getSession() {
        return session;
    }

    public void setCreateRequest(CreateConfRequest createRequest) {
        this.createRequest = createRequest;
    }

    public CreateConfRequest getCreateRequest() {
        return createRequest;
    }

    public void setCreateIntent(CreateConfIntent createIntent) {
        this.createIntent = createIntent;
    }

    public CreateConfIntent getCreateIntent() {
        return createIntent;
    }

    /** Creates the conference again after a failure; a page that cannot retry does nothing. */
    public void onRetry() {
    }
}
