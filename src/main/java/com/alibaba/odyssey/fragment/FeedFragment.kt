/*
 * Shows a feed page's item ids in a plain list. The content lives in a FeedListViewModel owned by
 * the fragment object. onCreateView ties an adapter to it, and for the work scene fills it from
 * WorkFeedViewModel after asking WorkFeedRepository to refresh. appendCategoryItems adds to the
 * same model later, and scene and page id come from the arguments newInstance writes.
 */
package com.alibaba.odyssey.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.repository.impl.WorkFeedRepository
import com.alibaba.odyssey.rpc.models.OneDiscoveryUnreadCategoryModel
import com.alibaba.odyssey.viewmodel.FeedListViewModel
import com.alibaba.odyssey.viewmodel.WorkFeedViewModel
import unnamed.OdysseyLogger

/** A feed page of one scene (work or learn): its items, by id, in a list; the work page lists the work feed. */
class FeedFragment : Fragment() {
    private var inViewPager = false
    private var feedHost: IFeedHost? = null
    /**
     * Built directly, not through ViewModelProvider, so each FeedFragment object gets its own and
     * nothing is kept when the fragment is recreated.
     */
    private val listViewModel = FeedListViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FeedFragmentBindingInflater(inflater)
        val adapter = ArrayAdapter<String>(inflater.context, android.R.layout.simple_list_item_1)
        binding.feedList.adapter = adapter
        // Each notification replaces the whole adapter content; an item with a null id shows as an
        // empty row. The observer is registered before setList and notifyChanged below.
        listViewModel.observe { items ->
            adapter.clear()
            adapter.addAll(items.map { it.itemId ?: "" })
        }
        // The name written by newInstance is compared; a missing scene or the learn scene leaves
        // the list as the model already holds it.
        if (arguments?.getString("scene") == EnumFeedScene.WORK.name) {
            val workFeed = ViewModelProvider(this).get(WorkFeedViewModel::class.java)
            WorkFeedRepository.refresh()
            listViewModel.setList(workFeed.getFeedList())
        }
        listViewModel.notifyChanged()
        return binding.root
    }

    fun setInViewPager(inViewPager: Boolean) {
        this.inViewPager = inViewPager
    }

    fun setFeedHost(host: IFeedHost) {
        feedHost = host
    }

    fun listViewModel(): FeedListViewModel? = listViewModel

    /**
     * Tags each line with the page id from the arguments, e.g. "work: append 3 items ..."; without
     * arguments the prefix reads "null".
     */
    fun logInfo(msg: String) {
        OdysseyLogger.log("FeedFragment", "${arguments?.getString(KEY_PAGE_ID)}: $msg")
    }

    /** Adds a category's items at the end of the list (the loading row's text is only logged). */
    fun appendCategoryItems(category: OneDiscoveryUnreadCategoryModel, items: List<BaseFeedItemModel>, loadingText: String) {
        logInfo("append ${items.size} items of category ${category.categoryId} (was: $loadingText)")
        listViewModel.addAll(items)
        listViewModel.notifyChanged()
    }

    companion object {
        private const val KEY_PAGE_ID = "page_id"

        fun newInstance(tag: String, pageId: String, scene: EnumFeedScene): FeedFragment = FeedFragment().apply {
            arguments = Bundle().apply {
                putString("tag", tag)
                putString(KEY_PAGE_ID, pageId)
                putString("scene", scene.name)
            }
        }
    }
}
