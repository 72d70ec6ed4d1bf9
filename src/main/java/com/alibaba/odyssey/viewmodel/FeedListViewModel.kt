/*
 * Holds a feed page's items in a mutable list that setList, addAll and clear change silently.
 * Observers hear of changes only when notifyChanged runs, and each one receives the same copy
 * taken at that moment.
 */
package com.alibaba.odyssey.viewmodel

import androidx.lifecycle.ViewModel
import com.alibaba.odyssey.bean.BaseFeedItemModel

/** The items a feed page lists; observers are told when the list was changed and notified. */
class FeedListViewModel : ViewModel() {
    private val items = mutableListOf<BaseFeedItemModel>()
    private val observers = mutableListOf<(List<BaseFeedItemModel>) -> Unit>()

    /**
     * Returns a copy, so callers cannot change the held list through it.
     */
    fun getList(): List<BaseFeedItemModel> = items.toList()

    fun clear() = items.clear()

    fun setList(list: List<BaseFeedItemModel>) {
        items.clear()
        items.addAll(list)
    }

    fun addAll(list: List<BaseFeedItemModel>) {
        items.addAll(list)
    }

    fun observe(observer: (List<BaseFeedItemModel>) -> Unit) {
        observers.add(observer)
    }

    fun notifyChanged() {
        val snapshot = getList()
        observers.forEach { it(snapshot) }
    }
}
