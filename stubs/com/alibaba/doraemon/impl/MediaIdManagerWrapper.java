// Stands in for the app framework's (com.alibaba.doraemon) media id codec. Media ids are encoded; this stand-in decodes none and refuses each one.
package com.alibaba.doraemon.impl;

import com.laiwang.protocol.media.MediaIdEncodingException;

import unnamed.MediaIdObj;

public final class MediaIdManagerWrapper {
    private MediaIdManagerWrapper() {
    }

    public static MediaIdObj transferToMediaIdObj(String mediaId) throws MediaIdEncodingException {
        throw new MediaIdEncodingException("media id not decoded: " + mediaId);
    }

    public static String transferToHttpUrl(String mediaId) throws MediaIdEncodingException {
        throw new MediaIdEncodingException("media id not decoded: " + mediaId);
    }
}
