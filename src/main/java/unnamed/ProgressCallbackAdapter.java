/*
 * Base callback whose progress notifications do nothing locally, so subclasses implement only the
 * remaining Callback methods; progress calls still reach the ISurgeon hook when it supports their
 * key.
 */
package unnamed;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;

public abstract class ProgressCallbackAdapter<T> implements Callback<T> {
    private static transient ISurgeon $surgeonFlag;

    @Override
    public void onProgress(T t, int progress) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1459106171")) {
            surgeon.surgeon$dispatch("1459106171", new Object[]{this, t, Integer.valueOf(progress)});
        }
    }
}
