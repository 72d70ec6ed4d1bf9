/*
 * Result model of the contact search call: decode drops every tag and value, so instances stay
 * empty.
 */
package com.alibaba.android.teleconf.sdk.idl.model;

import com.laiwang.idl.Marshal;

public final class ContactNormalizedListModel implements Marshal {
    public ContactNormalizedListModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
