/*
 * Stores invite-guide responses in a static, thread-safe map keyed by org id, one entry per
 * organisation.
 */
package com.alibaba.android.user.service;

import com.alibaba.android.user.idl.models.OrgMemAddRmdGuideResponseModel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the latest invite-guide data pushed for each organisation.
 */
public final class OrgMemberGuideDataService {
    private static final Map<Long, OrgMemAddRmdGuideResponseModel> GUIDES = new ConcurrentHashMap<>();

    private OrgMemberGuideDataService() {
    }

    public static void updateGuideData(List<OrgMemAddRmdGuideResponseModel> list) {
        if (list == null) {
            return;
        }
        for (OrgMemAddRmdGuideResponseModel model : list) {
            // Models without an org id are dropped, since ConcurrentHashMap rejects null keys. A
            // later model for the same org replaces the earlier one, so the last one wins.
            if (model != null && model.orgId != null) {
                GUIDES.put(model.orgId, model);
            }
        }
    }
}
