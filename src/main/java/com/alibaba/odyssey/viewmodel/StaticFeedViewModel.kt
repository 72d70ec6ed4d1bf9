package com.alibaba.odyssey.viewmodel

import com.alibaba.odyssey.bean.BaseFeedItemModel

/** A sub feed of fixed items (e.g. from an app link), which loads no more. */
class StaticFeedViewModel(items: List<BaseFeedItemModel>) : SubFeedViewModel(items) {
    /** The user cannot slide to other items. */
    fun forbidSlide() {
        slideForbidden = true
    }
}
