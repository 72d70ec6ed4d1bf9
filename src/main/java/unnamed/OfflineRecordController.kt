/*
 * Holds an OfflineRecordSession and a ready flag for subclasses. attachSession must run before
 * mSession is read, because reading a lateinit property too early throws.
 */
package unnamed

import com.alibaba.dingtalk.flashminutes.offline.offlinerecord.OfflineRecordSession

open class OfflineRecordController {

  var isReady = false
  lateinit var mSession: OfflineRecordSession

  open fun attachSession(session: OfflineRecordSession) {
    this.mSession = session
  }

  open fun markReady() {
    this.isReady = true
  }

  open fun cleanup() {}
}
