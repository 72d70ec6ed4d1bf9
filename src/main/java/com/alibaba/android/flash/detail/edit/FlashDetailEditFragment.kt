package com.alibaba.android.flash.detail.edit

import android.os.Bundle
import android.view.View
import com.alibaba.android.flash.detail.fragment.FlashDetailBaseFragment
import com.alibaba.android.rimet.R
import unnamed.EditService

/** The bar shown while the transcript is edited; "done" leaves editing. */
class FlashDetailEditFragment : FlashDetailBaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_flash_detail_edit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_edit_done).setOnClickListener {
            detailPresenter?.getService<EditService>(EditService::class.java)?.updateTextState(false)
        }
    }
}
