package com.alibaba.android.user.profile.dynamic.middleware.parser;

import java.util.Map;

/**
 * Receives a parsed dynamic field, or why it could not be parsed.
 */
public interface IFieldParseCallback {
    void onSuccess(Map<String, String> values);

    void onException(String parser, String reason);
}
