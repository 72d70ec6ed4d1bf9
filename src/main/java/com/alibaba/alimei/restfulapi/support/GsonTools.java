package com.alibaba.alimei.restfulapi.support;

import com.google.gson.Gson;

/**
 * The one Gson the mail and space clients read and write JSON with.
 */
public final class GsonTools {

    private static final Gson GSON = new Gson();

    private GsonTools() {
    }

    public static Gson getGsonInstance() {
        return GSON;
    }
}
