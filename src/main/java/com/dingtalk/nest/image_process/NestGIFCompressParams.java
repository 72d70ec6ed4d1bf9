package com.dingtalk.nest.image_process;

/**
 * A GIF compression job: the file in, the file out, and the longest side the result may have.
 */
public class NestGIFCompressParams {
    public String inputFilePath;
    public String outputFilePath;
    public int requireLongestSide;
}
