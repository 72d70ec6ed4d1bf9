package com.alibaba.android.dingtalkui.popuplist

import android.content.Context
import android.widget.ListPopupWindow

/** A drop-down list anchored to a view. */
class DtListPopupWindow(context: Context) : ListPopupWindow(context)
