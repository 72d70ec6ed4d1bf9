package com.alibaba.android.teleconf.mozi.setting.data.item

import android.content.Context
import unnamed.BooleanSetting

/** Whether participants are asked before they unmute; kept in the app's preferences. */
class ApplySpeakSetting(context: Context) : BooleanSetting(context, "show_apply_speak", true)
