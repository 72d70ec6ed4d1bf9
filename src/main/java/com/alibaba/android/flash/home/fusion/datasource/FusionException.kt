package com.alibaba.android.flash.home.fusion.datasource

/** A data source's load failed: the server's error code and message. */
class FusionException(val errCode: String?, val errMsg: String?) : Exception(errMsg)
