package com.alibaba.odyssey.activity

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity

/** The IM feed of one category (opened with the category's extras). */
class CategoryActivity : DingtalkBaseActivity()
