/*
 * Wraps a ContentEventListener in a ResultCallback so DpPlanIService can deliver banner content to
 * it.
 */
package com.alibaba.android.user.contact.orgmanager.plugin

import com.alibaba.android.dingtalk.userbase.idl.DeliveryContentJsonModel
import unnamed.ResultCallback

class ContentQueryCallback(listener: ContentEventListener) : ResultCallback<DeliveryContentJsonModel>(listener)
