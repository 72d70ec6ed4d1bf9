package com.alibaba.android.user.vip365.avatar

/**
 * How a step of making a motion avatar ended, as tracked and reported.
 */
enum class ResultCodes {
    Success,
    Cancelled,
    NullActivity,
    RpcException,
    EmptyResponse
}
