// Stands in for the app framework's (com.alibaba.doraemon) table of file suffixes and their MIME types.
package com.alibaba.doraemon.utils;

public enum MimeTypeEnum {
    HTM("htm", "text/html"),
    HTML("html", "text/html"),
    JS("js", "application/javascript"),
    CSS("css", "text/css"),
    JSON("json", "application/json"),
    TXT("txt", "text/plain"),
    XML("xml", "text/xml"),
    PNG("png", "image/png"),
    JPG("jpg", "image/jpeg"),
    JPEG("jpeg", "image/jpeg"),
    GIF("gif", "image/gif"),
    WEBP("webp", "image/webp"),
    SVG("svg", "image/svg+xml"),
    ICO("ico", "image/x-icon"),
    MP3("mp3", "audio/mpeg"),
    MP4("mp4", "video/mp4"),
    WOFF("woff", "font/woff"),
    TTF("ttf", "font/ttf");

    private final String suffix;
    private final String mimeType;

    MimeTypeEnum(String suffix, String mimeType) {
        this.suffix = suffix;
        this.mimeType = mimeType;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getMimeType() {
        return mimeType;
    }
}
