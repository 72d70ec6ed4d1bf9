/*
 * Caps the size of buffers that sun.nio.ch.Util may cache, on Android versions after P only. It
 * writes 32 KiB straight into that class's static MAX_CACHED_BUFFER_SIZE field at its memory
 * offset. Hidden-API reflection has to be opened first, and each failing step logs and returns
 * false.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.alibaba.android.dingtalk.anrcanary.compat.ANRCanaryCompat;
import com.alibaba.android.dingtalk.anrcanary.compat.reflection.FreeReflectionResult;
import com.alibaba.android.dingtalk.crash_bandage.CBLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DirectBufferLeakFixer {

    @SuppressLint("BlockedPrivateApi")
    public static boolean fixDirectBufferLeak(Context context) {
        // P and earlier are left as they are and report false.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            CBLog.i("fixDirectByteBufferLeak, sdk version <= P, ignore");
            return false;
        }
        boolean result;
        FreeReflectionResult freeReflectionResult = ANRCanaryCompat.freeReflection(context);
        if (FreeReflectionResult.FAIL.equals(freeReflectionResult)) {
            CBLog.i("freeReflection fail");
            return false;
        }
        final int CACHED_SIZE = 32 * 1024;

        try {
            Class claz = Class.forName("sun.nio.ch.Util");
            Field maxCachedBufferSizeField = claz.getDeclaredField("MAX_CACHED_BUFFER_SIZE");
            maxCachedBufferSizeField.setAccessible(true);
            Method get_Offset_Method = Field.class.getDeclaredMethod("getOffset");
            get_Offset_Method.setAccessible(true);
            // Field.getOffset is reached by reflection to get the static field's offset; zero is
            // treated as a failed lookup.
            long offset = (int) get_Offset_Method.invoke(maxCachedBufferSizeField);
            if (offset == 0) {
                CBLog.i("get maxCachedBufferSizeField offset fail");
                return false;
            }
            CBLog.i("get maxCachedBufferSizeField offset = " + offset);
            // A non-negative code from the write counts as success.
            long code = FieldUtils.writeField(claz, offset, CACHED_SIZE);
            result = code >= 0;
            if (result) {
                CBLog.i("fixDirectByteBufferLeak success, code = " + code);
            } else {
                CBLog.i("set maxCachedBufferSizeField fail, code = " + code);
            }
        } catch (Throwable e) {
            result = false;
            CBLog.e(e.getLocalizedMessage(), e);
            CBLog.i("fixDirectByteBufferLeak fail");
        }
        return result;
    }
}
