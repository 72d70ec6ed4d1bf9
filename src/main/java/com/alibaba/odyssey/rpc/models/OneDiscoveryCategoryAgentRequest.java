/*
 * A request with no fields for the category-agent call. decode stores nothing for any field number
 * and only forwards to $surgeonFlag when InstrumentAPI supports its key.
 */
package com.alibaba.odyssey.rpc.models;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.laiwang.idl.Marshal;

public final class OneDiscoveryCategoryAgentRequest implements Marshal {
    private static transient ISurgeon $surgeonFlag;

    @Override
    public void decode(final int fieldNumber, final Object value) {
        if (InstrumentAPI.support($surgeonFlag, "1311375393")) {
            $surgeonFlag.surgeon$dispatch("1311375393", new Object[]{this, fieldNumber, value});
        }
    }
}
