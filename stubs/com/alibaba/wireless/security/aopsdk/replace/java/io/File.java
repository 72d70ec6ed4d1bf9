// Stand-in for the security SDK's guarded calls (com.alibaba.wireless.security.aopsdk): hands on to java.io.File.
package com.alibaba.wireless.security.aopsdk.replace.java.io;

public class File {
    public static boolean mkdirs(java.io.File file) {
        return file.mkdirs();
    }
}
