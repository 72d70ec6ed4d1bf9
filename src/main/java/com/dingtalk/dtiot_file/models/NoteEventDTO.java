/*
 * Carries no data: decode discards every tag and value, so decoding leaves the instance unchanged.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class NoteEventDTO implements Marshal {
    public NoteEventDTO() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
