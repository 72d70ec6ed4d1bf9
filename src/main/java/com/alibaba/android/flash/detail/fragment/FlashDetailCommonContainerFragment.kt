/*
 * A bottom container that answers detail lookups by passing them to a parent that implements
 * IFlashDetailFragment, or returns null when there is no such parent. The companion show builds
 * the argument bundle, naming the content fragment class, and displays at most one instance per
 * tag.
 */
package com.alibaba.android.flash.detail.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.widget.FlashCommonContainerFragment
import unnamed.ConfFeatureFlags
import unnamed.FlashDetailPresenter
import unnamed.FlashLogger

open class FlashDetailCommonContainerFragment : FlashCommonContainerFragment(), IFlashDetailFragment {

    /**
     * Each getter checks the parent on every call, so it returns null before the fragment is
     * attached or when it sits under an unrelated parent.
     */
    override fun getDetailFragment(): FlashDetailFragment? {
        return if (parentFragment is IFlashDetailFragment) {
            (parentFragment as IFlashDetailFragment).detailFragment
        } else {
            null
        }
    }

    override fun getDetailPresenter(): FlashDetailPresenter? {
        return if (parentFragment is IFlashDetailFragment) {
            (parentFragment as IFlashDetailFragment).detailPresenter
        } else {
            null
        }
    }

    override fun getDetailData(): DetailData? {
        return if (parentFragment is IFlashDetailFragment) {
            (parentFragment as IFlashDetailFragment).detailData
        } else {
            null
        }
    }


    companion object {
        fun <T : DingtalkBaseFragment> show(fragmentManager: FragmentManager?, fragmentClass: Class<T>, args: Bundle?, tag: String = "FlashDetailCommonContainerFragment", expand: Boolean = false, fixedHeight: Float? = null) {
            fragmentManager?.let { fm ->
                if (fm.findFragmentByTag(tag) != null) {
                    FlashLogger.logD("FlashDetailCommonContainerFragment", "show, already show other fragment")
                    return
                }
                val containerFragment = FlashDetailCommonContainerFragment()
                val newArguments = Bundle()
                // The caller's args are copied first, so the keys set below override any with the
                // same name.
                args?.let {
                    newArguments.putAll(it)
                }
                newArguments.putString("content_fragment_class", fragmentClass.name)
                // need_expand is only ever put as true; when expand is false, any value copied
                // from args is left as it is.
                if (expand) {
                    newArguments.putBoolean("need_expand", true)
                }
                // When the flag is off, fixed_height stays as it came in args and fixedHeight is
                // ignored; when the flag is on, a null fixedHeight removes any copied value.
                if (ConfFeatureFlags.isAiMinuteFindAndReplaceEnabled()) {
                    //如果定制了高度则使用该高度
                    //否则恢复默认
                    if (fixedHeight == null) {
                        newArguments.remove("fixed_height")
                    } else {
                        newArguments.putFloat("fixed_height", fixedHeight)
                    }
                }
                containerFragment.arguments = newArguments
                containerFragment.show(fm, tag)
            }
        }
    }
}
