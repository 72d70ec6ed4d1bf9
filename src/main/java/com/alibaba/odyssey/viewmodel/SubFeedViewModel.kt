package com.alibaba.odyssey.viewmodel

import androidx.lifecycle.ViewModel
import com.alibaba.odyssey.bean.BaseFeedItemModel
import java.util.concurrent.ConcurrentHashMap

/** The items a sub feed page shows; the page finds its model in the map by its source type. */
open class SubFeedViewModel(items: List<BaseFeedItemModel>) : ViewModel() {
    val feedList: List<BaseFeedItemModel> = items.toList()

    var slideForbidden = false
        protected set

    companion object {
        private val viewModelMap = ConcurrentHashMap<String, SubFeedViewModel>()

        fun getViewModelMap(): MutableMap<String, SubFeedViewModel> = viewModelMap
    }
}
