/*
 * Holds one shared AbsDispatcher; the private constructor blocks creation elsewhere.
 */
package unnamed;

import com.taobao.monitor.impl.trace.AbsDispatcher;

public class TraceDispatcher extends AbsDispatcher {
    public static TraceDispatcher INSTANCE = new TraceDispatcher();

    private TraceDispatcher() {
        super();
    }
}
