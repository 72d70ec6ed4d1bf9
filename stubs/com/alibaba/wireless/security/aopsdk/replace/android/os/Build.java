// Stands in for the security SDK's guarded access to android.os.Build: it reads the platform's values.
package com.alibaba.wireless.security.aopsdk.replace.android.os;

public final class Build {
    private Build() {
    }

    public static String getMODEL() {
        return android.os.Build.MODEL;
    }

    public static final class VERSION {
        private VERSION() {
        }

        public static String getRELEASE() {
            return android.os.Build.VERSION.RELEASE;
        }
    }
}
