package com.alibaba.odyssey.viewmodel

import androidx.lifecycle.ViewModel
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.repository.impl.WorkFeedRepository

/** The work feed page's model; the live one is reachable while its page exists. */
class WorkFeedViewModel : ViewModel() {
    init {
        instance = this
    }

    fun getFeedList(): List<BaseFeedItemModel> = WorkFeedRepository.queryFeeds(null, false)

    override fun onCleared() {
        if (instance === this) instance = null
    }

    companion object {
        @Volatile
        private var instance: WorkFeedViewModel? = null

        @JvmStatic
        fun getInstance(): WorkFeedViewModel? = instance
    }
}
