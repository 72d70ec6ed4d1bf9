package com.alibaba.android.mozisdk.conf.service.lazy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * When a conference service is loaded: before the conference starts (PRE) or once it runs
 * (RUNNING).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceLoadRestrict {
    LoadScope value();

    enum LoadScope {
        PRE,
        RUNNING,
        WHEN_USE
    }
}
