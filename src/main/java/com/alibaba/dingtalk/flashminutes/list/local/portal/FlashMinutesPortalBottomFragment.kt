package com.alibaba.dingtalk.flashminutes.list.local.portal

import androidx.fragment.app.Fragment

/** The portal list of minutes, shown in the minutes list sheet. */
open class FlashMinutesPortalBottomFragment : Fragment()
