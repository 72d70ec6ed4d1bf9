/*
 * Handles a failed resource prepare step by showing a fixed toast through ActivityUtils and
 * reporting the failure as intercepted, while its lifecycle callbacks have no body of their own.
 * Every method first offers its call to the static surgeon hook, which takes over whenever
 * InstrumentAPI.support accepts that method's key.
 */
package com.alibaba.lightapp.runtime.inside.impl;

import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareException;
import com.alibaba.ariver.resource.api.prepare.PrepareFailedInterceptorPoint;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.ActivityUtils;

public class DTPrepareFailedInterceptorPointImpl implements PrepareFailedInterceptorPoint {
    /**
     * Static hook read at the top of each method; while InstrumentAPI.support rejects it, the
     * plain body below runs instead.
     */
    private static transient ISurgeon $surgeonFlag;

    @Override
    public boolean intercepted(PrepareContext prepareContext, PrepareException e) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2069501546")) {
            return (Boolean) surgeon.surgeon$dispatch("2069501546", new Object[]{this, prepareContext, e});
        }
        ActivityUtils.showToast("暂未开通，敬请期待");
        return true;
    }

    @Override
    public void onFinalized() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-324609240")) {
            surgeon.surgeon$dispatch("-324609240", new Object[]{this});
        }
    }

    @Override
    public void onInitialized() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1649362778")) {
            surgeon.surgeon$dispatch("1649362778", new Object[]{this});
        }
    }

}
