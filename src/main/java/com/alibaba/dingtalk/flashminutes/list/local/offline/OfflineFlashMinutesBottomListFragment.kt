package com.alibaba.dingtalk.flashminutes.list.local.offline

import androidx.fragment.app.Fragment

/** The list of a recorder device's offline minutes, shown in the minutes list sheet. */
class OfflineFlashMinutesBottomListFragment : Fragment()
