/*
 * Checks that FlashHomeContentFragment, given show type "show_type_data" inside a host fragment,
 * lists the rows held by the host's presenter and hides its empty text. Home is a minimal host:
 * its view is a frame with the container id, and its presenter's dataList is filled before
 * anything attaches. Every transaction is committed with commitNow, so the views exist when the
 * assertions run.
 */
package com.alibaba.android.flash.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.flash.home.present.FlashHomeContract
import com.alibaba.android.flash.home.present.FlashHomePresenter
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.android.flash.home.present.IFlashHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.R
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
class FlashDataListFragmentTest {

    /**
     * Implements IFlashHomeFragment so the content fragment can reach the presenter through
     * getPresenter(); showImportFragment does nothing.
     */
    class Home : Fragment(), IFlashHomeFragment {
        val homePresenter = FlashHomePresenter()
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context).apply { id = R.id.content_container }
        override fun getPresenter(): FlashHomeContract.Presenter = homePresenter
        override fun showImportFragment(show: Boolean) {}
    }

    @Test
    fun homeContentListsThePresenterRowsInTheDataList() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = Home()
        // Rows are added before the host attaches, so the content fragment finds both when it is
        // created.
        home.homePresenter.dataList.add(FlashItemData(uuid = "m1", title = "Weekly sync"))
        home.homePresenter.dataList.add(FlashItemData(uuid = "m2", title = "Design review"))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val content = FlashHomeContentFragment().apply { arguments = Bundle().apply { putString("show_type", "show_type_data") } }
        home.childFragmentManager.beginTransaction().add(R.id.content_container, content).commitNow()
        // Runs any child transactions the content fragment queued during its own setup, so its
        // list exists before the lookup.
        content.childFragmentManager.executePendingTransactions()

        val list = content.requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        assertEquals(2, list.adapter?.itemCount)
        // With two rows present, the empty text must stay GONE.
        assertEquals(View.GONE, content.requireView().findViewById<View>(R.id.tv_empty).visibility)
    }
}
