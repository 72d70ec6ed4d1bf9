package com.alibaba.dingtalk.magicmedia.image.glide;

/**
 * A failed image load with the media module's error code.
 */
public class MagicMediaException extends Exception {
    public final int code;

    public MagicMediaException(int code, String message) {
        super(message);
        this.code = code;
    }
}
