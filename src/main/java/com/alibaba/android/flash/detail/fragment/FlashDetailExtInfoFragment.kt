/*
 * Shows the creator, creation time and size of the current detail item in a panel opened through
 * FlashDetailCommonContainerFragment, with a close button that dismisses the parent dialog.
 * initView runs from onActivityCreated and fills each view only when that view exists and both
 * detailData and itemData are present.
 */
package com.alibaba.android.flash.detail.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.alibaba.android.teleconf.mozi.fragment.IDialogFragmentControl
import java.text.SimpleDateFormat
import java.util.Date
import unnamed.FlashLogger
import unnamed.LayoutIds
import unnamed.ResourceUtils
import unnamed.StringIds
import unnamed.ViewIds

//文件详情
internal class FlashDetailExtInfoFragment : FlashDetailBaseFragment() {

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_flash_detail_ext_info
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    @SuppressLint("SimpleDateFormat")
    fun initView() {
        mFragmentView.findViewById<TextView>(ViewIds.tv_title)?.let {
            it.text = ResourceUtils.getString(context, StringIds.dt_flash_minutes_detail_info)
        }
        mFragmentView.findViewById<View>(ViewIds.tv_close)?.let {
            it.setOnClickListener { onBackPressed() }
        }
        detailData?.let { detailData ->
            detailData.itemData?.let { itemData ->
                mFragmentView.findViewById<TextView>(ViewIds.tv_creator)?.let { tv ->
                    tv.text = itemData.creatorName
                }
                // createTimeStamp is read as epoch milliseconds and formatted in the default
                // locale and time zone; for example, 0 shows as 1970-01-01 00:00 in UTC.
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(itemData.createTimeStamp))
                mFragmentView.findViewById<TextView>(ViewIds.tv_time)?.let { tv ->
                    tv.text = format
                }
                mFragmentView.findViewById<TextView>(ViewIds.tv_size)?.let { tv ->
                    tv.text = FlashLogger.formatSize(itemData.size)
                }
            }
        }
    }

    fun onBackPressed() {
        val baseFragment = parentFragment
        // Only a parent that implements IDialogFragmentControl is dismissed; under any other
        // parent, the click does nothing.
        if (baseFragment is IDialogFragmentControl) {
            (baseFragment as? IDialogFragmentControl)?.dismissDialogFragment()
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager?, arguments: Bundle?) {
            // Passing this class's own TAG means a second show call while the panel exists is
            // ignored by the container's tag check.
            FlashDetailCommonContainerFragment.show(fragmentManager, FlashDetailExtInfoFragment::class.java, arguments, TAG)
        }

        private const val TAG = "FlashDetailExtInfoFragment"
    }
}
