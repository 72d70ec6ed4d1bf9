package com.alibaba.android.dingtalkim.base.model

/** What the input pilot does with the text it made: put it in at the caret, or replace the input. */
enum class InputPilotActionType {
    INSERT,
    REPLACE
}
