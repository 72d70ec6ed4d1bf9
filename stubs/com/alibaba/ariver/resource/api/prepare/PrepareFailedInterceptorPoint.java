// Stands in for the mini-app container's (com.alibaba.ariver) extension point asked when preparing an app fails.
package com.alibaba.ariver.resource.api.prepare;

public interface PrepareFailedInterceptorPoint {
    /** True when the extension handled the failure itself. */
    boolean intercepted(PrepareContext prepareContext, PrepareException e);

    void onFinalized();

    void onInitialized();
}
