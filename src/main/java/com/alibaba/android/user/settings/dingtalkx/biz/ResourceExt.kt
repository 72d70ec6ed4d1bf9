package com.alibaba.android.user.settings.dingtalkx.biz

import unnamed.AppContextHolder

/**
 * The string in the app's current language.
 */
fun getLocalString(resId: Int): String = AppContextHolder.getInstance().context.getString(resId)

/**
 * The app string with this id.
 */
fun getResString(resId: Int): String = AppContextHolder.getInstance().context.getString(resId)
