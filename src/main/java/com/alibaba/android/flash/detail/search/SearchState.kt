package com.alibaba.android.flash.detail.search

/** Whether the transcript search bar is closed, searching, or searching and replacing. */
enum class SearchState {
    NONE,
    SEARCH,
    REPLACE,
}
