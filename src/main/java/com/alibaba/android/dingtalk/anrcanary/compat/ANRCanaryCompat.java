package com.alibaba.android.dingtalk.anrcanary.compat;

import android.content.Context;
import android.os.Build;

import com.alibaba.android.dingtalk.anrcanary.compat.reflection.FreeReflectionResult;

import java.lang.reflect.Method;

/** Runtime compatibility helpers. */
public final class ANRCanaryCompat {
    private ANRCanaryCompat() {
    }

    /**
     * Lets reflection reach hidden framework members: below P nothing is hidden; from P on the
     * runtime is asked to exempt every member. FAIL when the runtime refuses.
     */
    public static FreeReflectionResult freeReflection(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return FreeReflectionResult.SUCCESS;
        }
        try {
            Method forName = Class.class.getDeclaredMethod("forName", String.class);
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            Class<?> vmRuntime = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
            Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntime, "getRuntime", null);
            Method setExemptions = (Method) getDeclaredMethod.invoke(vmRuntime, "setHiddenApiExemptions", new Class[]{String[].class});
            setExemptions.invoke(getRuntime.invoke(null), new Object[]{new String[]{"L"}});
            return FreeReflectionResult.SUCCESS;
        } catch (Throwable e) {
            return FreeReflectionResult.FAIL;
        }
    }
}
