package unnamed

import com.alibaba.android.mozisdk.conf.IConfSession

/** How often a guide may show: at most `times` times for `key` in the session's conference (no session: never). */
class GuideConfig(val times: Int, val key: String, val session: IConfSession?)
