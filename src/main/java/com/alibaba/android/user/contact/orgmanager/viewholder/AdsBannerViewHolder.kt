/*
 * Binds a delivery model to a banner row by parsing its content JSON for a title and an address. A
 * missing model, unparseable JSON or an empty title hides the row; otherwise the row shows the
 * title, and a tap navigates to the address.
 */
package com.alibaba.android.user.contact.orgmanager.viewholder

import android.view.View
import android.widget.TextView
import com.alibaba.android.dingtalk.userbase.idl.DeliveryContentJsonModel
import com.alibaba.android.user.settings.dingtalkx.framework.viewholder.BaseViewHolder
import com.alibaba.doraemon.navigator.Navigator
import com.alibaba.fastjson.JSON
import unnamed.R

/**
 * The banner row: the "title" of the planned content, opening its "url" when tapped; hidden
 * while there is no content.
 */
class AdsBannerViewHolder(itemView: View) : BaseViewHolder<DeliveryContentJsonModel>(itemView) {

    fun bindContent(model: DeliveryContentJsonModel?) {
        // runCatching turns a parse failure into null, which hides the row the same way missing
        // content does.
        val content = model?.contentJson?.let { runCatching { JSON.parseObject(it) }.getOrNull() }
        val title = content?.getString("title")
        if (title.isNullOrEmpty()) {
            itemView.visibility = View.GONE
            return
        }
        // Made visible again because an earlier bind may have hidden this recycled row. The root
        // view must be a TextView for the cast below.
        itemView.visibility = View.VISIBLE
        (itemView as TextView).text = title
        val url = content.getString("url")
        itemView.setOnClickListener { Navigator().from(it.context).to(url) }
    }

    companion object {
        val layoutId: Int
            get() = R.layout.item_org_manage_ads_banner
    }
}
