/*
 * Hosts the import menu inside a draggable bottom-sheet dialog that is not full screen. The
 * Launcher.show call creates the container, stores the blur bitmap, copies the caller's arguments
 * into a new Bundle and shows the dialog. The inner FlashActionImportFragment receives the
 * container's arguments and bitmap when createImportFragment runs. Presenter lookups and
 * visibility requests go to the parent fragment when it implements IFlashHomeFragment. A back
 * press dismisses the dialog.
 */
package com.alibaba.android.flash.home.fragment

import android.graphics.Bitmap
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.flash.home.present.FlashHomeContract
import com.alibaba.android.flash.home.present.IFlashHomeFragment
import com.alibaba.android.teleconf.mozi.fragment.AbstractBottomSheetDialogContainerFragment
import com.alibaba.android.teleconf.mozi.v3.conf.running.IBackPressConsumer
import unnamed.FlashLogger

/**
 * 导入弹框
 */
class FlashActionImportContainerFragment  : AbstractBottomSheetDialogContainerFragment() ,
    IFlashHomeFragment, IBackPressConsumer {

    /**
     * Kept only in this field and not in the arguments. It is read when createImportFragment
     * builds the child, so it must be set before then, and later changes do not reach a child that
     * already exists.
     */
    var blurBitmap: Bitmap? = null


    override fun createImportFragment(): Fragment {
        return FlashActionImportFragment().apply {
            // The child gets the same Bundle instance, so it reads the "from" extra copied in by
            // show.
            arguments = this@FlashActionImportContainerFragment.arguments
            setBlurBitmap(this@FlashActionImportContainerFragment.blurBitmap)
        }
    }

    override fun showImportFragment(visible: Boolean) {
        (parentFragment as? IFlashHomeFragment)?.showImportFragment(visible)
    }

    override fun getPresenter(): FlashHomeContract.Presenter? {
        // Returns null when the dialog has no parent fragment implementing IFlashHomeFragment.
        return (parentFragment as? IFlashHomeFragment)?.presenter
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isDraggable(): Boolean {
        return true
    }

    override fun onBackPressed(): Boolean {
        dismiss()
        // Returning true tells the caller the back press was consumed after the dismiss.
        return true
    }

    override fun getContainerHeightType(): Int {
        return 2
    }

    companion object Launcher {

        @JvmStatic
        fun setBlurBitmap(fragment: FlashActionImportContainerFragment, bitmap: Bitmap?) {
            fragment.blurBitmap = bitmap
        }

        @JvmStatic
        fun show(fragmentManager: FragmentManager?, args: Bundle?, tag: String, blurBitmap: Bitmap?) {

            FlashLogger.log("FlashActionImportContainerFragment", "show args:$args; tag:$tag")

            // With a null manager nothing is shown; only the log line above runs.
            fragmentManager?.let {
                val fragment = FlashActionImportContainerFragment()

                setBlurBitmap(fragment, blurBitmap)

                // Copying into a new Bundle leaves the caller's Bundle unshared. Null args still
                // give the fragment an empty, non-null Bundle.
                val bundle = Bundle()

                if (args != null) {
                    bundle.putAll(args)
                }

                fragment.arguments = bundle
                fragment.show(it, tag)
            }
        }
    }

}
