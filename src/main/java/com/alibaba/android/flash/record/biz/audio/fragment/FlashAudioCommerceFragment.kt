package com.alibaba.android.flash.record.biz.audio.fragment

import android.os.Bundle
import android.view.View
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.flash.commerce.FlashCommerceView
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceWallModel
import unnamed.LayoutIds
import unnamed.ViewIds

/** The commerce wall of a recording, in place of its transcript, bound to the CommerceWallModel under "arg_key_data". */
class FlashAudioCommerceFragment : DingtalkBaseFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = arguments?.getSerializable("arg_key_data") as? CommerceWallModel ?: return
        contentView?.findViewById<FlashCommerceView>(ViewIds.view_commerce)?.bindData(null, data)
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_flash_face_translate_commerce
    }
}
