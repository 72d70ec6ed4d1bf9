package com.alibaba.odyssey.bean

/** An item of the feed. */
open class BaseFeedItemModel

/** A feed item shown as a web page; it may carry the IM feed's start parameters. */
open class WebFeedItemModel(val imFeedInitParams: IMFeedInitParams? = null) : BaseFeedItemModel()
