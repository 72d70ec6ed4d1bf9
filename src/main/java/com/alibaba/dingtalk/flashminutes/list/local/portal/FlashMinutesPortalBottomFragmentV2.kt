package com.alibaba.dingtalk.flashminutes.list.local.portal

import androidx.fragment.app.Fragment

/** The second version of the portal list of minutes, used when FeatureFlags.isPortalV2(). */
class FlashMinutesPortalBottomFragmentV2 : Fragment()
