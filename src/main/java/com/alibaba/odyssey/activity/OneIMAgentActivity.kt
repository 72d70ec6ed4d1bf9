package com.alibaba.odyssey.activity

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity

/** The One page's agent screen for a conversation (extra "cid"). */
class OneIMAgentActivity : DingtalkBaseActivity()
