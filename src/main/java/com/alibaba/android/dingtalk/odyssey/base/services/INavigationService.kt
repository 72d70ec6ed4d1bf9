package com.alibaba.android.dingtalk.odyssey.base.services

import com.alibaba.android.dingtalk.odyssey.base.IOdysseyCallback
import com.alibaba.android.dingtalk.odyssey.base.IOdysseyService

/** Pages the feed asks the host to open: a half-screen page or a link, optionally sent data once open. */
interface INavigationService : IOdysseyService {
    fun startHalfScreenPageAndSendData(pageName: String, data: Map<String, Any?>, callback: IOdysseyCallback?)
    fun openLink(url: String, callback: IOdysseyCallback?)
    fun openLinkAndSendData(url: String, data: Map<String, Any?>, callback: IOdysseyCallback?)
}
