package com.alibaba.android.user.dynamic.data;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One dynamic element: its id, its JSON data, and the data parsed (not stored).
 */
public class DynamicBaseData {
    public Long elementId;
    public String data;
    @JSONField(serialize = false, deserialize = false)
    public IDynamicOject dataObject;
}
