/*
 * Opens a bottom sheet with a white background inside the detail page. The content fragment is
 * chosen by class name and passed to the container through its arguments.
 */
package com.alibaba.android.flash.detail.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import unnamed.DrawableIds
import unnamed.FlashLogger

/**
 * 详情页中使用
 */
class FlashDetailWhiteContainerFragment : FlashDetailCommonContainerFragment() {

  override fun getBackgroundResId(): Int {
    return DrawableIds.bg_flash_detail_white_bottom_sheet
  }

  companion object {

    fun <T : DingtalkBaseFragment> showFragment(fragmentManager: FragmentManager?, fragmentClass: Class<T>, args: Bundle?, tag: String, needExpand: Boolean) {
      if (fragmentManager == null) {
        return
      }

      // Any fragment already under this tag blocks the call, so repeated requests never stack a
      // second sheet.
      if (fragmentManager.findFragmentByTag(tag) != null) {
        FlashLogger.log("FlashDetailWhiteContainerFragment", "show, already show other fragment")
        return
      }

      val fragment = FlashDetailWhiteContainerFragment()
      val cargs = Bundle()
      // The caller's arguments are copied first, so the container's own keys override any with the
      // same name.
      args?.let { cargs.putAll(args) }
      cargs.putString("content_fragment_class", fragmentClass.name)
      if (needExpand) {
        // The flag is written only when true; a false value adds no key.
        cargs.putBoolean("need_expand", true)
      }
      fragment.arguments = cargs
      fragment.show(fragmentManager, tag)
    }

  }
}
