package com.dingtalk.nest.image_process;

/**
 * A finished GIF compression: where the result was written.
 */
public class NestGIFCompressResult {
    public String outputFilePath;
}
