package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.bullet.model

/**
 * The list styles the rich-edit toolbar offers: none, or numbered.
 */
enum class BulletTypeEnum {
    NONE,
    NUMBER
}
