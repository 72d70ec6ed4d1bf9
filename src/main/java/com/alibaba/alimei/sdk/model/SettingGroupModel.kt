package com.alibaba.alimei.sdk.model

import com.alibaba.alimei.framework.datasource.DataGroupModel

/**
 * The mail settings as sent to observers after a change.
 */
class SettingGroupModel(@JvmField var mailItemSwipAction: Int) : DataGroupModel()
