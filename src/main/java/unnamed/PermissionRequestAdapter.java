/*
 * Adapts a web engine's PermissionRequest to the mail module's APPermissionRequest, forwarding
 * each call to the wrapped request when there is one.
 */
package unnamed;

import android.net.Uri;

import com.alibaba.alimei.cmail.widget.webview.APPermissionRequest;
import com.uc.webview.export.PermissionRequest;

/**
 * An engine's permission request as the module's; a missing request grants nothing.
 */
public class PermissionRequestAdapter implements APPermissionRequest {
    public final PermissionRequest request;

    public PermissionRequestAdapter(PermissionRequest request) {
        this.request = request;
    }

    @Override
    public Uri getOrigin() {
        return request == null ? null : request.getOrigin();
    }

    @Override
    public String[] getResources() {
        // An empty array rather than null, so callers can loop over the result without a null
        // check.
        return request == null ? new String[0] : request.getResources();
    }

    @Override
    public void grant(String[] resources) {
        // With no wrapped request, grant and deny do nothing.
        if (request != null) {
            request.grant(resources);
        }
    }

    @Override
    public void deny() {
        if (request != null) {
            request.deny();
        }
    }
}
