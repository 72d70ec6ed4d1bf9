package com.alibaba.odyssey.fragment

import com.alibaba.android.dingtalk.odyssey.base.BaseOdysseyFragment

/** The feed page of the home while the One page is off. */
class OdysseyFragment : BaseOdysseyFragment()
