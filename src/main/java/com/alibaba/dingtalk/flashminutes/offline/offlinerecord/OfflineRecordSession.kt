package com.alibaba.dingtalk.flashminutes.offline.offlinerecord

/** An offline (no network) recording session that controllers attach to. */
open class OfflineRecordSession
