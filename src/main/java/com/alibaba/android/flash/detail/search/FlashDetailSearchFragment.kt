package com.alibaba.android.flash.detail.search

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.flash.detail.fragment.FlashDetailBaseFragment
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.rimet.R
import unnamed.ConfError
import unnamed.DetailSearchService
import unnamed.SearchResult

/** The search bar over the transcript: searches as the user confirms the word, steps through the hits. */
class FlashDetailSearchFragment : FlashDetailBaseFragment() {

    private var countView: TextView? = null

    override fun getLayoutId(): Int = R.layout.fragment_flash_detail_search

    private fun searchService(): DetailSearchService? = detailPresenter?.getService(DetailSearchService::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        countView = view.findViewById(R.id.tv_search_count)
        val input = view.findViewById<EditText>(R.id.et_search)
        input.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                search(v.text.toString())
                true
            } else {
                false
            }
        }
        view.findViewById<View>(R.id.tv_search_next).setOnClickListener { move() }
        view.findViewById<View>(R.id.tv_search_cancel).setOnClickListener {
            detailFragment?.enterOrExitSearch(false, false)
        }
    }

    fun search(text: String) {
        if (text.isEmpty()) {
            return
        }
        searchService()?.search(text, resultCallback)
    }

    private fun move() {
        searchService()?.moveResult(false, resultCallback)
    }

    private val resultCallback = object : DDCallback<SearchResult?> {
        override fun onSuccess(result: SearchResult?) {
            showResult(result)
        }

        override fun onFail(error: ConfError?) {
            showResult(null)
        }
    }

    private fun showResult(result: SearchResult?) {
        val total = result?.results?.size ?: 0
        countView?.text = if (total == 0) "0/0" else "${result!!.currentIndex + 1}/$total"
        val match = result?.results?.getOrNull(result.currentIndex) ?: return
        detailPresenter?.seekTo(match.wordTime)
    }
}
