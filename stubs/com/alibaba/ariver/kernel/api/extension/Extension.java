// Stands in for the mini-app container's (com.alibaba.ariver) extension contract: set up and torn down with the container.
package com.alibaba.ariver.kernel.api.extension;

public interface Extension {
    void onInitialized();

    void onFinalized();
}
