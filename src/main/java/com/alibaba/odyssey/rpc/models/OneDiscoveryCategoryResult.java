package com.alibaba.odyssey.rpc.models;

import com.laiwang.idl.Marshal;

/** Wire model of the discovery category service; the client reads none of its fields. */
public final class OneDiscoveryCategoryResult implements Marshal {
    @Override
    public void decode(int fieldNumber, Object value) {
    }
}
