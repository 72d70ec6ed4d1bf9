/*
 * Joins the given strings in order into one String. It first uses a pooled builder obtained from
 * DDStringBuilderProxy. If anything in that path throws, it starts over with a plain
 * StringBuilder, so a failure in the pooled builder never reaches the caller.
 */
package unnamed;

import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

/**
 * 字符串拼接类
 */
public class StringConcatenator {
    private static transient ISurgeon $surgeonFlag;

    public static String concat(String... strings) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1197098729")) {
            // When the hook supports this id, its result is cast to String and returned instead of
            // doing the join here.
            return (String) surgeon.surgeon$dispatch("-1197098729", new Object[]{strings});
        }
        try {
            DDStringBuilder stringBuilder = DDStringBuilderProxy.getDDStringBuilder();
            for (String s : strings) {
                stringBuilder.append(s);
            }
            return stringBuilder.toString();
        } catch (Throwable e) {
            // The fallback starts again from the first string, so any partial output left in the
            // failed builder is discarded. If strings itself is null, this loop throws as well,
            // and that exception propagates.
            StringBuilder sb = new StringBuilder();
            for (String string : strings) {
                sb.append(string);
            }
            return sb.toString();
        }
    }
}
