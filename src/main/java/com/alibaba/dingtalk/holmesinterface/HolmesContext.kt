/*
 * Mutable holder that pairs trace parameters with an optional submit listener.
 */
package com.alibaba.dingtalk.holmesinterface

import unnamed.HolmesTraceParams

data class HolmesContext(
    var holmesTraceParams: HolmesTraceParams?,
    var onSubmitListener: OnSubmitListener?,
)
