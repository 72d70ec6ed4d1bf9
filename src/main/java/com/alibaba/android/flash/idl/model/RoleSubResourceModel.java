package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

/** One part of a minutes that a share can include (its id, name and description), and whether it is ticked. */
public final class RoleSubResourceModel implements Marshal, java.io.Serializable {
    public String id;
    public String name;
    public String desc;
    public Boolean selected;

    public RoleSubResourceModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
