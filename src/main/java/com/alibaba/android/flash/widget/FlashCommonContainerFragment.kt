package com.alibaba.android.flash.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.teleconf.mozi.fragment.IDialogFragmentControl
import unnamed.ViewIds

/**
 * A sheet that shows one content fragment, named by class in its arguments ("content_fragment_class";
 * the content gets the same arguments). "fixed_height" is the share of the screen height it takes,
 * "need_expand" lets it take the whole screen.
 */
open class FlashCommonContainerFragment : DialogFragment(), IDialogFragmentControl {

    open fun getBackgroundResId(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        // The same id each time, so a restored content finds its place again
        root.id = ViewIds.fragment_container
        val backgroundResId = getBackgroundResId()
        if (backgroundResId != 0) {
            root.setBackgroundResource(backgroundResId)
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentByTag(TAG_CONTENT) != null) {
            return
        }
        val className = arguments?.getString("content_fragment_class") ?: return
        val content = childFragmentManager.fragmentFactory.instantiate(view.context.classLoader, className)
        content.arguments = arguments?.let { Bundle(it) }
        childFragmentManager.beginTransaction().add(view.id, content, TAG_CONTENT).commitNowAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        val screenHeight = resources.displayMetrics.heightPixels
        val fixedHeight = arguments?.getFloat("fixed_height", 0f) ?: 0f
        val height = when {
            arguments?.getBoolean("need_expand") == true -> ViewGroup.LayoutParams.MATCH_PARENT
            fixedHeight > 0f -> (screenHeight * fixedHeight).toInt()
            else -> ViewGroup.LayoutParams.WRAP_CONTENT
        }
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
        window.setGravity(android.view.Gravity.BOTTOM)
    }

    /** The content fragment shown in this sheet. */
    fun contentFragment(): Fragment? = childFragmentManager.findFragmentByTag(TAG_CONTENT)

    override fun dismissDialogFragment() {
        dismissAllowingStateLoss()
    }

    companion object {
        private const val TAG_CONTENT = "flash_container_content"

        /** Shows the class's fragment in a new sheet, unless a sheet of that class is showing under the tag. */
        @JvmStatic
        fun <T : Fragment> show(fragmentManager: FragmentManager?, fragmentClass: Class<T>, args: Bundle?, expand: Boolean = false,
                                tag: String = "FlashCommonContainerFragment") {
            val fm = fragmentManager ?: return
            if (fm.findFragmentByTag(tag)?.arguments?.getString("content_fragment_class") == fragmentClass.name) {
                return
            }
            val containerArgs = Bundle()
            args?.let { containerArgs.putAll(it) }
            containerArgs.putString("content_fragment_class", fragmentClass.name)
            if (expand) {
                containerArgs.putBoolean("need_expand", true)
            }
            val container = FlashCommonContainerFragment()
            container.arguments = containerArgs
            container.show(fm, tag)
        }

        /** The same opener, under the name some callers reach it by. */
        @JvmStatic
        val instance: Companion
            get() = this

        fun <T : Fragment> open(fragmentManager: FragmentManager?, fragmentClass: Class<T>, args: Bundle?, expand: Boolean = false) {
            show(fragmentManager, fragmentClass, args, expand)
        }
    }
}
