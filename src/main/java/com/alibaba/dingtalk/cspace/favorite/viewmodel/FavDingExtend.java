package com.alibaba.dingtalk.cspace.favorite.viewmodel;

import java.util.HashMap;
import java.util.Map;

/**
 * The DING extension of a favorite (the DING's own fields), kept as given.
 */
public class FavDingExtend {
    public final Map<String, Object> values = new HashMap<>();

    public FavDingExtend(Map<String, Object> dingExt) {
        if (dingExt != null) {
            values.putAll(dingExt);
        }
    }
}
