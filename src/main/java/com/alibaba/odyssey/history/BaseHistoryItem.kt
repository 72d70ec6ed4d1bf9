package com.alibaba.odyssey.history

/** An entry of the recent-history list. */
open class BaseHistoryItem
