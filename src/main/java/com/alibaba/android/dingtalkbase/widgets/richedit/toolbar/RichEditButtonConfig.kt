package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonPlaceTypeEnum
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum

/** One button the host wants in the rich toolbar, and where it shows (null: everywhere). */
class RichEditButtonConfig @JvmOverloads constructor(
    val buttonType: RichEditButtonTypeEnum?,
    val placeType: RichEditButtonPlaceTypeEnum? = null
)
