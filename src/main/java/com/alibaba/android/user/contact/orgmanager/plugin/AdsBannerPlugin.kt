/*
 * Shows one banner item whose content is fetched once, when the plugin is built, from
 * DpPlanIService. The init block sends a delivery query for the org. ContentEventListener then
 * stores the returned model in mContentJsonModel and calls notifyDataSetChange. After that,
 * onBindViewHolder passes the model to AdsBannerViewHolder.
 */
package com.alibaba.android.user.contact.orgmanager.plugin

import com.alibaba.android.dingtalk.userbase.idl.DeliveryContentJsonModel
import com.alibaba.android.dingtalk.userbase.model.DeliveryQueryObject
import com.alibaba.android.user.contact.orgmanager.viewholder.AdsBannerViewHolder
import com.alibaba.android.user.idl.services.DpPlanIService
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.BasePlugin
import com.alibaba.android.user.settings.dingtalkx.framework.viewholder.BaseViewHolder
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter
import unnamed.ServiceLocator2

/**
 * Shows a banner whose content is queried from [DpPlanIService].
 */
class AdsBannerPlugin(val orgId: Long?) : BasePlugin() {

    init {
        val listener = ContentEventListener(this)
        val request = DeliveryQueryObject().apply {
            resId = "128"
            // A null orgId is sent as 0; the query is still made.
            this.orgId = this@AdsBannerPlugin.orgId ?: 0
        }
        ServiceLocator2.get(DpPlanIService::class.java).queryContentJson(
            request.toIdl(), ContentQueryCallback(listener)
        )
    }

    var mContentJsonModel : DeliveryContentJsonModel?= null

    override fun onBindViewHolder(viewHolder: BaseViewHolder<*>, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        if(viewHolder is AdsBannerViewHolder){
            // bindContent receives null until the query has answered, so the first bind shows no
            // content.
            viewHolder.bindContent(mContentJsonModel)
        }
    }

    override fun add2Adapter(items: MutableList<BaseRecyclerViewAdapter.Item>) {
        // The plugin adds itself as exactly one row.
        items.add(this)
    }

    override fun getLayoutId() = AdsBannerViewHolder.layoutId

    override fun getViewHolderClazz(): Class<AdsBannerViewHolder> {
        return AdsBannerViewHolder::class.java
    }

}
