/*
 * Empty state for the detail notes tab, made only of its layout.
 */
package com.alibaba.android.flash.detail.note

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import unnamed.LayoutIds

/**
 * 快闪详情纪要为空页面
 *
 */
class FlashDetailNoteEmptyFragment : DingtalkBaseFragment() {

  public override fun getLayoutId(): Int {
    return LayoutIds.fragment_flash_detail_note_empty
  }

}
