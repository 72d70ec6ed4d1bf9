/*
 * Holds one discovery agent's four string fields: id, uid, name and icon. decode fills them one at
 * a time from decoded wire values, keyed by the numbers in their FieldId annotations.
 */
package com.alibaba.odyssey.rpc.models;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class OneDiscoveryAgentModel implements Marshal {
    private static transient ISurgeon $surgeonFlag;

    @FieldId(1)
    public String agentId;

    @FieldId(2)
    public String agentUid;

    @FieldId(3)
    public String name;

    @FieldId(4)
    public String icon;

    @Override
    public void decode(final int fieldNumber, final Object value) {
        // When InstrumentAPI supports this key, decoding is forwarded to $surgeonFlag and no field
        // is written.
        if (InstrumentAPI.support($surgeonFlag, "1498847837")) {
            $surgeonFlag.surgeon$dispatch("1498847837", new Object[]{this, fieldNumber, value});
            return;
        }
        // Numbers 1 to 4 match the FieldId values, and any other number is ignored without error.
        // Each value is cast to String, so a value of another type throws ClassCastException.
        switch (fieldNumber) {
            case 1:
                agentId = (String) value;
                break;
            case 2:
                agentUid = (String) value;
                break;
            case 3:
                name = (String) value;
                break;
            case 4:
                icon = (String) value;
                break;
        }
    }
}
