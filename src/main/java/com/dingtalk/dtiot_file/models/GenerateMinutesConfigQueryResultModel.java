/*
 * No fields are declared; decode accepts any tag and value and keeps none of them.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class GenerateMinutesConfigQueryResultModel implements Marshal {
    public GenerateMinutesConfigQueryResultModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
