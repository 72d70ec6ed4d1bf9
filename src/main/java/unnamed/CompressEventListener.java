/*
 * Base for listeners that react to photo compress events. A subclass implements exec, and the
 * listener keeps a Vector of the CompressEventType values it wants, starting with the one passed
 * to the constructor. The non-abstract methods hand the call to the static ISurgeon when
 * InstrumentAPI supports their key.
 */
package unnamed;

import com.alibaba.laiwang.photokit.compress.CompressEventType;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.Vector;

public abstract class CompressEventListener {
    private static transient ISurgeon $surgeonFlag;
    private Vector<CompressEventType> mCustomType = new Vector();

    public CompressEventListener(CompressEventType compressEventType) {
        addListenType(compressEventType);
    }

    /**
     * Duplicate types are kept, because the Vector is appended to without any check.
     */
    public void addListenType(CompressEventType compressEventType) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1448399566")) {
            surgeon.surgeon$dispatch("-1448399566", new Object[]{this, compressEventType});
            return;
        }
        this.mCustomType.add(compressEventType);
    }

    public abstract void exec(CompressEvent event);

    /**
     * Returns the live Vector rather than a copy, so changes made by the caller alter the listened
     * types.
     */
    public Vector<CompressEventType> getListenerType() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "945230508")) {
            return (Vector) surgeon.surgeon$dispatch("945230508", new Object[]{this});
        }
        return this.mCustomType;
    }
}
