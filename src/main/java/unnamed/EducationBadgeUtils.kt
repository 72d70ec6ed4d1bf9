/*
 * Fetches badge objects for education tabs in two stages. First, an RPC requests the badge list
 * built from the given tab keys. Then the listener passes the received items to the badge
 * repository, and the repository's result or error goes to the caller's callback. Each method,
 * including those in the nested listener classes, first offers the call to its own class's
 * instrumentation hook and skips its body when the hook takes it.
 */
package unnamed

import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalkim.badge.obj.BadgeObject
import com.alibaba.android.dingtalkim.badge.rpc.idl.model.GetBadgeListParam
import com.alibaba.android.dingtalkim.badge.rpc.idl.model.GetBadgeParam
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.alibaba.wukong.Callback
import com.alibaba.wukong.CallbackUtils

object EducationBadgeUtils {
    @Transient
    private var `$surgeonFlag`: ISurgeon? = null

    fun getEducationBadges(tabList: List<String>?, callback: Callback<List<BadgeObject>>?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-136539172")) {
            surgeon!!.`surgeon$dispatch`("-136539172", arrayOf<Any?>(this, tabList, callback))
            return
        }

        val param = GetBadgeListParam()
        // Only two keys produce a parameter: edu_tab_org, which also carries the current
        // organization id, and edu_tab_person, which carries only the key. Other entries are
        // dropped, so ["edu_tab_person", "x"] yields one parameter. A null tabList leaves the list
        // null, while an empty tabList yields an empty list.
        val paramList: MutableList<GetBadgeParam>? = if (tabList != null) {
            val temp: MutableList<GetBadgeParam> =
                mutableListOf<GetBadgeParam>()
            for (tab in tabList) {
                var badgeParam: GetBadgeParam? = null
                if ("edu_tab_org" == tab) {
                    badgeParam = GetBadgeParam()
                    badgeParam.sourceKey = tab
                    badgeParam.orgId = ContactInterface.getInstance().getCurrentOrgId()
                } else if ("edu_tab_person" == tab) {
                    badgeParam = GetBadgeParam()
                    badgeParam.sourceKey = tab
                }
                if (badgeParam != null) {
                    temp.add(badgeParam)
                }
            }
            temp
        } else {
            null
        }
        param.badgeParamList = paramList

        // The caller's callback travels inside the listener; this method itself returns nothing to
        // the caller.
        BadgeRpcClient.INSTANCE.getBadgeList(param, EducationBadgeRpcListener(callback))
    }

    /**
     * Bridges the list RPC to the repository fetch, passing the same caller callback on to each
     * stage.
     */
    class EducationBadgeRpcListener(@JvmField val callback: Callback<List<BadgeObject>>?) :
        RpcEventListener<List<BadgeObject>>() {
        override fun onDataReceived(badgeItems: List<BadgeObject>?) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1639432208")) {
                surgeon!!.`surgeon$dispatch`("1639432208", arrayOf<Any?>(this, badgeItems))
                return
            }

            Logger2.e("EducationBadgeUtils", "getEducationBadgesByRpc success")
            // A null item list is replaced with ArrayUtils.emptyList(), so the repository is never
            // handed null.
            val list = badgeItems ?: ArrayUtils.emptyList()
            BadgeRepository.INSTANCE.fetchBadges(list, BadgeResultCallback(callback))
        }

        class BadgeResultCallback(@JvmField val callback: Callback<List<BadgeObject>>?) :
            RpcCallback<List<BadgeObject>>() {
            override fun onSuccess(badgeObjects: List<BadgeObject>?) {
                val surgeon = `$surgeonFlag`
                if (InstrumentAPI.support(surgeon, "-1863041485")) {
                    surgeon!!.`surgeon$dispatch`("-1863041485", arrayOf<Any?>(this, badgeObjects))
                    return
                }

                // Relays the repository's result unchanged to the original caller's callback.
                CallbackUtils.onSuccess(this.callback, badgeObjects)
            }

            override fun onException(error: String?, reason: String?) {
                val surgeon = `$surgeonFlag`
                if (InstrumentAPI.support(surgeon, "375797642")) {
                    surgeon!!.`surgeon$dispatch`("375797642", arrayOf<Any?>(this, error, reason))
                    return
                }

                // Errors take the same route, with both strings passed on as received.
                CallbackUtils.onException(this.callback, error, reason)
            }

            companion object {
                @Transient
                private var `$surgeonFlag`: ISurgeon? = null
            }
        }

        companion object {
            @Transient
            private var `$surgeonFlag`: ISurgeon? = null
        }
    }
}
