/*
 * Supplies the cube entries and section title for an organization-management session, and shows a
 * one-time guide pointing at the work-client entry. Construction starts two asynchronous requests,
 * one for the organization's displayable OA data and one for its mail management URL. Each success
 * callback stores its result and posts notifyDataSetChange through MainHandler, so the list is
 * rebuilt by calling getCubeData again. The work-client cube and its guide both depend on
 * mOrgMicroAPPObject, so they can only appear after the OA request has returned data. Binding a
 * view triggers the guide check, and detaching clears the guide reference.
 */
package com.alibaba.android.user.contact.orgmanager.plugin

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkbase.widgets.guide.CommonGuideView
import com.alibaba.android.dingtalkbase.widgets.guide.GuidePosition
import com.alibaba.android.dingtalkbase.widgets.guide.OnGuideClickListener
import com.alibaba.android.user.contact.orgmanager.data.CubeId
import com.alibaba.android.user.contact.orgmanager.data.buildOrgInviteModel
import com.alibaba.android.user.contact.orgmanager.data.buildOrgMemberModel
import com.alibaba.android.user.contact.orgmanager.data.buildOrgStructureModel
import com.alibaba.android.user.contact.orgmanager.data.buildWorkClientModel
import com.alibaba.android.user.contact.utils.UserUtils
import com.alibaba.android.user.settings.dingtalkx.biz.buildDiscoveryModel
import com.alibaba.android.user.settings.dingtalkx.biz.getStringRes
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.viewholder.BaseViewHolder
import com.alibaba.dingtalk.cmailbase.mail.MailInterface
import com.alibaba.dingtalk.oabase.OAInterface
import com.alibaba.dingtalk.oabase.models.OrgMicroAPPObject
import unnamed.AccountState
import unnamed.GrayFlagStore
import unnamed.GuideContent
import unnamed.LogUtils
import unnamed.MainHandler
import unnamed.StringRes

class ManageOrgAppV2Plugin(
    val orgId: Long?,
    val corpId: String?,
    val isFromHomeOa: Boolean,
    val role: Int?,
    private val isEcologicalOrg: Boolean
) : OrgManageSessionPlugin() {

    /**
     * Computed once at construction; a null orgId is checked as 0.
     */
    private val mIsOrgNationCN: Boolean = UserUtils.isOrgNationCN(orgId ?: 0)
    private var mOrgMailUrl: String? = null
    private var mOrgMicroAPPObject: OrgMicroAPPObject? = null
    private var mCommonGuideView: CommonGuideView? = null

    init {
        // A null orgId is requested as 0; both requests run independently and may finish in either
        // order.
        OAInterface.getInstance().fetchDisplayOAData(orgId ?: 0,
            object : ApiEventListener<OrgMicroAPPObject> {
                override fun onDataReceived(data: OrgMicroAPPObject?) {
                    mOrgMicroAPPObject = data
                    // Stores the data before posting the refresh, so the rebuilt list already sees
                    // the new OA object.
                    MainHandler.getHandler().post { notifyPlugin(this@ManageOrgAppV2Plugin) }
                }

                // On failure nothing is stored and no refresh is posted, so mOrgMicroAPPObject
                // keeps its previous value, null at first.
                override fun onException(code: String?, message: String?) {
                    LogUtils.error(StringUtils.concat("fetchDisplayOAData error: ", message))
                }

                override fun onProgress(data: Any?, progress: Int) {}

                private fun notifyPlugin(cooperationCustomizePlugin: ManageOrgAppV2Plugin) {
                    cooperationCustomizePlugin.notifyDataSetChange()
                }
            })
        MailInterface.getInstance()
            .queryOrgEmailManageUrl(orgId ?: 0,
                object : ApiEventListener<String> {
                    override fun onDataReceived(data: String?) {
                        // Saved only for the mail entry check; the refresh lets the list rebuild
                        // after the URL arrives.
                        mOrgMailUrl = data
                        MainHandler.getHandler().post { notifyPlugin(this@ManageOrgAppV2Plugin) }
                    }

                    override fun onException(code: String?, message: String?) {
                        LogUtils.error(StringUtils.concat("queryOrgEmailManageUrl error: ", message))
                    }

                    override fun onProgress(data: Any?, progress: Int) {}

                    private fun notifyPlugin(cooperationCustomizePlugin: ManageOrgAppV2Plugin) {
                        cooperationCustomizePlugin.notifyDataSetChange()
                    }
                })
    }

    /**
     * Order is fixed: the work-client entry comes first when available, then structure, member and
     * invite. The list always has at least these three entries.
     */
    override fun getCubeData(): MutableList<CubeModel> {
        val cubeModels = mutableListOf<CubeModel>()

        if (showWorkClientEntry()) {
            cubeModels.add(buildWorkClientModel(corpId, isFromHomeOa))
        }

        cubeModels.add(buildOrgStructureModel(corpId))
        cubeModels.add(buildOrgMemberModel(corpId))
        cubeModels.add(buildOrgInviteModel(corpId))

        return cubeModels
    }

    /**
     * 是否显示企业邮箱入口
     *
     * @return true：显示，false：不显示
     */
    private fun showOrgMailEntry(): Boolean {
        return (role == 1 && !TextUtils.isEmpty(mOrgMailUrl)
                && mIsOrgNationCN
                && !AccountState.isRestricted())

    }

    /**
     * 是否显示工作台客户端
     *
     * @return true：显示，false：不显示
     */
    private fun showWorkClientEntry(): Boolean {
        // Re-evaluated on every call, so the answer can change once the OA data has arrived and a
        // refresh has run.
        return OAInterface.getInstance().isWorkClientAvailable(mOrgMicroAPPObject)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        super.onBindViewHolder(holder, position)
        // Runs on every bind; the guards in showGuideView are what keep the guide from being shown
        // again.
        showGuideView(holder.itemView)
    }

    /**
     * 显示工作台客户端引导图
     */
    private fun showGuideView(view: View) {
        // Returns early if not opened from home OA, if there is no work-client entry, if a guide
        // is already visible, or if the persisted flag says the guide was shown before.
        if (!isFromHomeOa || !showWorkClientEntry()
            || mCommonGuideView != null && mCommonGuideView?.visibility == View.VISIBLE
            || GrayFlagStore.getFlag("pref_key_had_shown_work_client_guide", false)) {
            return
        }
        val rootView = view as? ViewGroup ?: return
        if (rootView.childCount <= 1) {
            return
        }
        // The item view's second child must be a ViewGroup holding the cube views. The work-client
        // view is found by matching its tag against CubeId.WORK_CLIENT.id, and without a match no
        // guide is shown.
        val cubeContainer = rootView.getChildAt(1) as? ViewGroup ?: return
        var targetView: View? = null
        for (i in 0 until cubeContainer.childCount) {
            val child = cubeContainer.getChildAt(i)
            if (child.tag == CubeId.WORK_CLIENT.id) {
                targetView = child
                break
            }
        }
        if (targetView == null) {
            return
        }
        val finalTargetView = targetView
        // Waits 200 ms before showing the guide. The detach check inside the task stops a guide
        // from being created after the plugin has been detached during the delay.
        MainHandler.getHandler().postDelayed({
            if (mIsDetached || mCommonGuideView?.visibility == View.VISIBLE) {
                return@postDelayed
            }
            mCommonGuideView = CommonGuideView(view.getContext())
            mCommonGuideView?.showGuide(
                finalTargetView, GuideContent(
                    getStringRes(StringRes.dt_manage_work_client),
                    getStringRes(StringRes.dt_manage_work_client_tip),
                    "",
                    getStringRes(StringRes.dt_common_i_know)
                ), GuidePosition.UP, object : OnGuideClickListener {
                    // Both buttons hide the guide and persist the flag, so tapping either one
                    // means the guide is never shown again.
                    override fun onCancelClick() {
                        mCommonGuideView?.visibility = View.GONE
                        // 设置已经显示过设置的标记
                        GrayFlagStore.setFlag("pref_key_had_shown_work_client_guide", true)
                    }

                    override fun onNextClick() {
                        mCommonGuideView?.visibility = View.GONE
                        // 设置已经显示过设置的标记
                        GrayFlagStore.setFlag("pref_key_had_shown_work_client_guide", true)
                    }
                })
        }, 200)
    }

    override fun onDetached() {
        // Drops the guide reference before the base detach runs; any delayed task still pending
        // exits through its mIsDetached check.
        mCommonGuideView = null
        super.onDetached()
    }

    companion object {
        const val TAG: String = "CooperationCustomizePlugin"
    }

    /**
     * The session header only carries the app-management title string.
     */
    override fun getSessionTitleModel(): CubeModel? {
        return buildDiscoveryModel {
            setTitle(getStringRes(StringRes.dt_app_management))
        }
    }
}
