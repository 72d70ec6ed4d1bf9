package com.alibaba.android.user.profile.dynamic.middleware.parser;

import org.json.JSONObject;

/**
 * Reads one dynamic field (a JSON object) into its values.
 */
public interface IDynamicFieldParser {
    void parse(JSONObject fieldJsonObject, IFieldParseCallback callback);
}
