// Stands in for the RPC layer's wire model contract: a model takes each decoded field by its tag.
package com.laiwang.idl;

public interface Marshal {
    void decode(int tag, Object value);
}
