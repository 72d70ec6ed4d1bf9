package com.alibaba.odyssey.rpc.models;

import com.laiwang.idl.Marshal;

/** Wire model: the user recommendation shown with an operation page; read as a whole. */
public final class RecFeedItemUserRecommend implements Marshal {
    @Override
    public void decode(int fieldNumber, Object value) {
    }
}
