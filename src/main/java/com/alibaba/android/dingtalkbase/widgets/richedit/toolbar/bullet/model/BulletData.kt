package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.bullet.model

/** What a list paragraph shows in front: its list style and, for a numbered list, its number. */
class BulletData(val type: BulletTypeEnum, val number: Int)
