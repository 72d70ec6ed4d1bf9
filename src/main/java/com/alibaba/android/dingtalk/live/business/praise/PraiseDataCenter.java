/*
 * getPraiseConfig ignores the given live info and always returns null, so callers get no praise
 * config.
 */
package com.alibaba.android.dingtalk.live.business.praise;

import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;
import com.alibaba.android.dingtalk.livebase.model.open.PraiseConfigItemObject;







public class PraiseDataCenter {
    public static PraiseConfigItemObject getPraiseConfig(LiveInfoObject a0) { return null; }
}
