package com.alibaba.dingtalk.oabase;

import android.content.Context;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

import unnamed.BaseIMPlugin;
import unnamed.ModuleManager;

/**
 * What the work-app (OA) module offers the rest of the program. This base is used while no
 * implementation is registered: no current org (0) and no corp id (null).
 */
@RegisterPlugin("module_oa")
public class OAInterface extends BaseIMPlugin {
    public OAInterface() {
    }

    public OAInterface(boolean hasImpl) {
        super(hasImpl);
    }

    public static OAInterface getInstance() {
        return ModuleManager.getInstance().getModule(OAInterface.class);
    }

    public static OAInterface getInterfaceImpl() {
        return getInstance();
    }

    public long getCurrentOrgId(Context context) {
        return 0L;
    }

    public String getCorpId(long orgId) {
        return null;
    }

    /** The organisation's displayed work apps; without the OA module there are none to fetch. */
    public void fetchDisplayOAData(long orgId, com.alibaba.android.dingtalkbase.rpc.ApiEventListener<com.alibaba.dingtalk.oabase.models.OrgMicroAPPObject> listener) {
        if (listener != null) {
            listener.onException("no_oa_module", "The work-app module is not installed");
        }
    }

    /** Whether the fetched work apps offer the work client. */
    public boolean isWorkClientAvailable(com.alibaba.dingtalk.oabase.models.OrgMicroAPPObject apps) {
        return apps != null && apps.workClientAvailable;
    }
}
