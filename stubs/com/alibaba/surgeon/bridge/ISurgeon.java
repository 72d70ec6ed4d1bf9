// Stands in for the hot-patch SDK's patch hook (com.alibaba.surgeon): a patch installed at run time answers through it.
package com.alibaba.surgeon.bridge;

public interface ISurgeon {
    Object surgeon$dispatch(String methodId, Object... args);
}
