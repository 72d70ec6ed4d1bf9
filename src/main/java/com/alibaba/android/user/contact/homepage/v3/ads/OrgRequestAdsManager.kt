package com.alibaba.android.user.contact.homepage.v3.ads

import unnamed.AdsModel

/** The ads badges of the new-member-request entry, per org id. */
class OrgRequestAdsManager private constructor() {
    private val models = java.util.concurrent.ConcurrentHashMap<Long, AdsModel>()

    fun getAdsModel(orgId: Long): AdsModel? = models[orgId]

    companion object {
        private val INSTANCE = OrgRequestAdsManager()

        @JvmStatic
        fun getInstance(): OrgRequestAdsManager = INSTANCE
    }
}
