package com.alibaba.android.user.settings.dingtalkx.biz

import androidx.core.content.ContextCompat
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import unnamed.AppContextHolder

/** Builds an entry of a settings-style page with the given settings. */
fun buildDiscoveryModel(block: CubeModel.() -> Unit): CubeModel = CubeModel().apply(block)

/** The app colour with this id. */
fun getResColor(resId: Int): Int = ContextCompat.getColor(AppContextHolder.getInstance().context, resId)

/** The app string with this id. */
fun resString(resId: Int): String = getResString(resId)

/** The app string with this id. */
fun getStringRes(resId: Int): String = getResString(resId)
