/*
 * Carries nothing: decode throws away every tag and value it receives.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class SettingEventDTO implements Marshal {
    public SettingEventDTO() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
