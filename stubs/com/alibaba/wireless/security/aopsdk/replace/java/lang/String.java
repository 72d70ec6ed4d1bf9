// Stands in for the security SDK's call replacements (com.alibaba.wireless.security.aopsdk) of java.lang.String: plain calls through.
package com.alibaba.wireless.security.aopsdk.replace.java.lang;

public final class String {
    private String() {
    }

    public static java.lang.String toUpperCase(java.lang.String s) {
        return s.toUpperCase();
    }

    public static java.lang.String toLowerCase(java.lang.String s) {
        return s.toLowerCase();
    }
}
