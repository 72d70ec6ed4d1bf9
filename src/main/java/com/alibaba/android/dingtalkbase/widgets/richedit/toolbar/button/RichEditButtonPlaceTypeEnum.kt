package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button

/** Where a toolbar button shows: only in the normal input bar, or only in the full-screen editor. */
enum class RichEditButtonPlaceTypeEnum {
    NormalOnly,
    FullscreenOnly
}
