/*
 * Builds the value-added services section of the org management page. Its entries depend on
 * feature flags, region, account state and a realm entrance model that loads asynchronously.
 * Construction starts a queryManageEntrance call, and its result is applied on the main handler.
 * That result triggers notifyDataSetChange, so getCubeData runs again and the exclusive entry may
 * now appear. getCubeData picks one of two layouts by isOfficialMarketEnabled, and
 * getSessionTitleModel uses the same flag to pick the title, so the layout and the title always
 * switch together.
 */
package com.alibaba.android.user.contact.orgmanager.plugin

import android.text.TextUtils
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.rimet.realm.RealmInterface
import com.alibaba.android.rimet.realm.model.EntRealmManageEntranceModel
import com.alibaba.android.user.contact.orgmanager.data.buildDingExclusiveModel
import com.alibaba.android.user.contact.orgmanager.data.buildDingExclusiveModelV2
import com.alibaba.android.user.contact.orgmanager.data.buildDingStartupModel
import com.alibaba.android.user.contact.orgmanager.data.buildDingStartupModelV2
import com.alibaba.android.user.contact.orgmanager.data.buildDingTalkProjects
import com.alibaba.android.user.contact.orgmanager.data.buildDingtalkExpertModel
import com.alibaba.android.user.contact.orgmanager.data.buildDingtalkExpertModelV2
import com.alibaba.android.user.contact.orgmanager.data.buildDingtalkMeetingModel
import com.alibaba.android.user.contact.orgmanager.data.buildDingtalkMoreProductModel
import com.alibaba.android.user.contact.orgmanager.data.buildDingtalkMoreProductModelV2
import com.alibaba.android.user.contact.orgmanager.data.buildDingtalkProprietaryModel
import com.alibaba.android.user.contact.orgmanager.data.buildOfficeToolsModel
import com.alibaba.android.user.contact.orgmanager.data.buildOrgMailModel
import com.alibaba.android.user.contact.orgmanager.data.buildYiDa
import com.alibaba.android.user.contact.utils.UserUtils
import com.alibaba.android.user.settings.dingtalkx.biz.buildDiscoveryModel
import com.alibaba.android.user.settings.dingtalkx.biz.getStringRes
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import unnamed.AccountState
import unnamed.AccountUtils
import unnamed.ActivityUtils
import unnamed.ContactFeatureFlags
import unnamed.MainHandler2
import unnamed.NumberParser
import unnamed.StringRes4

class CustomizePlugin(
    val orgId: Long?,
    val corpId: String?,
    val role: Int?,
    private val isEcologicalOrg: Boolean,
) : OrgManageSessionPlugin() {
    /**
     * Stays null until the query returns a non-null model; while it is null, showExclusiveEntry
     * returns false.
     */
    private var mEntRealmManageEntranceModel: EntRealmManageEntranceModel? = null
    /**
     * Written in the same posted block as the model, so whenever the exclusive entry is shown it
     * carries that model's link.
     */
    private var mExclusiveJumpUrl = ""

    init {
        RealmInterface.getInstance().queryManageEntrance(
            orgId ?: 0,
            object : ApiEventListener<EntRealmManageEntranceModel> {
                override fun onDataReceived(model: EntRealmManageEntranceModel?) {
                    // Apply the result through the main handler
                    MainHandler2.getHandler().post {
                        // A null model is ignored, which keeps any earlier state and skips the
                        // redraw.
                        model?.let {
                            mExclusiveJumpUrl = it.link
                            mEntRealmManageEntranceModel = it
                            notifyDataSetChange()
                        }
                    }
                }

                // Errors are dropped, so the exclusive entry stays hidden.
                override fun onException(code: String?, reason: String?) {
                }

                override fun onProgress(data: Any?, progress: Int) {}
            },
        )
    }

    private fun showExclusiveEntry(): Boolean {
        if (mEntRealmManageEntranceModel == null) {
            return false
        }
        // Needs an entrance that is not disabled according to NumberParser.isTrue, a non-empty
        // link and a non-guest account. Example: the link is present, the entrance is not disabled
        // and the user is a member, so this gives true; outside mainland China with the
        // internationalization flag off, the check below then turns it to false.
        var result =
            !NumberParser.isTrue(mEntRealmManageEntranceModel?.disable)
                &&
                !TextUtils.isEmpty(mEntRealmManageEntranceModel?.link) &&
                    !AccountState.isGuest()
        if (result && !ActivityUtils.isChinaMainland()) {
            // Outside mainland China the entry additionally depends on a feature switch
            result = ContactFeatureFlags.isExclusiveEntryInternationalizationEnabled()
        }
        return result
    }

    private fun showOrgMailEntry(): Boolean {
        // Needs role 1, org mail enabled for the org (a null orgId is checked as 0) and an account
        // that is not a sub-account.
        return (role == 1 && UserUtils.isOrgMailEnabled(orgId ?: 0L) && !AccountState.isSubAccount())
    }

    override fun getCubeData(): MutableList<CubeModel> {
        val data = mutableListOf<CubeModel>()
        // Market layout, with at most eight entries in this order: expert, exclusive, startup, the
        // four workbench entries, more products.
        if (ContactFeatureFlags.isOfficialMarketEnabled()) {
            if (ContactFeatureFlags.isDtOrgProVersionEnabled()) {
                data.add(buildDingtalkExpertModelV2(corpId))
            }
            if (showExclusiveEntry()) {
                data.add(buildDingExclusiveModelV2(mExclusiveJumpUrl))
            }
            if (ContactFeatureFlags.isStartupTagInAppreciationServiceEnabled()) {
                data.add(buildDingStartupModelV2(corpId))
            }
            // These four entries are added together or not at all.
            if (ActivityUtils.isSupportWorkbench()) {
                data.add(buildYiDa())
                data.add(buildDingTalkProjects())
                data.add(buildOfficeToolsModel())
                data.add(buildDingtalkMeetingModel())
            }
            if (ContactFeatureFlags.isMoreProductInAppreciationServiceEnabled()) {
                data.add(buildDingtalkMoreProductModelV2())
            }
        } else {
            // Legacy layout: here startup comes before expert, the reverse of the market layout.
            if (ContactFeatureFlags.isStartupTagInAppreciationServiceEnabled()) {
                data.add(buildDingStartupModel(corpId))
            }
            if (ContactFeatureFlags.isDtOrgProVersionEnabled()) {
                data.add(buildDingtalkExpertModel(corpId))
            }
            if (showExclusiveEntry()) {
                data.add(buildDingExclusiveModel(mExclusiveJumpUrl))
            }
            // Added unconditionally, so this layout never returns an empty list.
            data.add(buildDingtalkProprietaryModel("https://pages.example/act/proprietary"))
            // Org mail is also left out for ecological orgs, and it uses the account email from
            // AccountUtils.
            if (showOrgMailEntry() && !isEcologicalOrg) {
                data.add(buildOrgMailModel(AccountUtils.getEmail()))
            }
            if (ContactFeatureFlags.isMoreProductInAppreciationServiceEnabled()) {
                data.add(buildDingtalkMoreProductModel())
            }
        }

        return data
    }

    override fun getSessionTitleModel() =
        buildDiscoveryModel {
            // Chosen by the same flag that picks the layout in getCubeData.
            title =
                getStringRes(if (ContactFeatureFlags.isOfficialMarketEnabled()) StringRes4.dt_ding_market_title else StringRes4.dt_appreciation_service)
        }
}
