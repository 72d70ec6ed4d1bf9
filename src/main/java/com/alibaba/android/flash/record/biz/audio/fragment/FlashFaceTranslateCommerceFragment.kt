/*
 * Shows a commerce wall in its own layout. It reads a serialized CommerceWallModel from its
 * arguments under "arg_key_data" and binds it to the commerce view, passing null as the first
 * argument.
 */
package com.alibaba.android.flash.record.biz.audio.fragment

import android.os.Bundle
import android.view.View
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.flash.commerce.FlashCommerceView
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceWallModel
import unnamed.LayoutIds
import unnamed.ViewIds

class FlashFaceTranslateCommerceFragment: DingtalkBaseFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is bound if the view is missing or the argument is absent or of another type.
        val commerceView: FlashCommerceView? = contentView?.findViewById(ViewIds.view_commerce)
        commerceView?.let {
            val data: CommerceWallModel? = arguments?.getSerializable("arg_key_data") as? CommerceWallModel
            data?.let {
                commerceView.bindData(null, it)
            }
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_flash_face_translate_commerce
    }
}
