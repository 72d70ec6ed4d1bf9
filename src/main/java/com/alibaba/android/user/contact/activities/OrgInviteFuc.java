/*
 * Fetches an organisation's invitation settings through OrgInviteIService and reports the outcome
 * to the listener given at construction. A success always comes with LoadFrom.SERVER, the only
 * value the enum has. A failure passes on the code and reason.
 */
package com.alibaba.android.user.contact.activities;

import com.alibaba.android.user.idl.services.OrgInviteIService;
import com.alibaba.android.user.model.OrgInviteObject;
import com.laiwang.idl.client.RequestHandler;

import unnamed.ServiceLocator2;

/** Loads an organisation's invitation settings from the server for its listener. */
public class OrgInviteFuc {

    /** Told the settings loaded, or why they could not be. */
    public interface OrgInviteFuncListener {
        void funcDidLoadInviteInfo(OrgInviteFuc fuc, OrgInviteObject orgInviteObject, LoadFrom from);

        void funcDidLoadInviteInfoFailed(OrgInviteFuc fuc, String code, String reason);
    }

    /** Where the settings came from. */
    public enum LoadFrom {
        SERVER
    }

    /**
     * May be null; each callback then does nothing.
     */
    private final OrgInviteFuncListener listener;

    public OrgInviteFuc(OrgInviteFuncListener listener) {
        this.listener = listener;
    }

    /**
     * Each call starts a fresh server request, with no caching and no guard against a request
     * already in flight, so two calls give two callbacks.
     */
    public void loadInviteInfo(long orgId) {
        ServiceLocator2.get(OrgInviteIService.class).getOrgInviteInfo(orgId, new RequestHandler<OrgInviteObject>() {
            @Override
            public void onSuccess(OrgInviteObject result) {
                if (listener != null) {
                    listener.funcDidLoadInviteInfo(OrgInviteFuc.this, result, LoadFrom.SERVER);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                if (listener != null) {
                    // Only code and reason reach the listener; the throwable is dropped.
                    listener.funcDidLoadInviteInfoFailed(OrgInviteFuc.this, code, reason);
                }
            }
        });
    }
}
