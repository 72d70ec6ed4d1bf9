/*
 * Lists the item ids of a sub feed whose SubFeedViewModel is looked up by source type in a shared
 * map. The order can be reversed, and the list opens at an initial position; both are set through
 * newInstance arguments. listView is filled in once the view exists and stays null before that.
 */
package com.alibaba.odyssey.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.viewmodel.SubFeedViewModel

/**
 * The items of a sub feed (the view model registered under the source type), in order or reversed,
 * starting at the initial index.
 */
class SubFeedFragment : Fragment() {
    var listView: ListView? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // An unknown source type finds no model, and orEmpty then yields an empty list.
        val model = SubFeedViewModel.getViewModelMap()[args.getString(KEY_SOURCE_TYPE)]
        var items = model?.feedList.orEmpty().map { it.itemId ?: "" }
        // Reversal comes before setSelection, so the index counts in displayed order: with five
        // items reversed, index 0 selects the last item of feedList.
        if (args.getBoolean(KEY_NEED_REVERSE)) items = items.reversed()
        return ListView(inflater.context).also { list ->
            list.adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, items)
            list.setSelection(args.getInt(KEY_INIT_INDEX))
            listView = list
        }
    }

    /** Volume keys are left to the activity; the fragment handles none. */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = false

    companion object {
        private const val KEY_SOURCE_TYPE = "source_type"
        private const val KEY_INIT_INDEX = "init_index"
        private const val KEY_NEED_REVERSE = "need_reverse"

        /**
         * Only source type, initial index and the reverse flag are read by onCreateView; the other
         * values are stored in the bundle as well.
         */
        fun newInstance(
            tag: String, pageId: String, scene: EnumFeedScene, sourceType: String, initIndex: Int,
            needReverse: Boolean, showBrowseTime: Boolean, hideMore: Boolean, subcategoryId: String?,
        ): SubFeedFragment = SubFeedFragment().apply {
            arguments = Bundle().apply {
                putString("tag", tag)
                putString("page_id", pageId)
                putString("scene", scene.name)
                putString(KEY_SOURCE_TYPE, sourceType)
                putInt(KEY_INIT_INDEX, initIndex)
                putBoolean(KEY_NEED_REVERSE, needReverse)
                putBoolean("show_browse_time", showBrowseTime)
                putBoolean("hide_more", hideMore)
                putString("subcategory_id", subcategoryId)
            }
        }
    }
}
