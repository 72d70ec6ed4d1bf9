package com.alibaba.android.dingtalkim.chatv2.service.interfaces;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * When a chat service is created: with the page (EAGER) or on its first use (LAZY).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceLoadRestrict {
    LoadMode value();

    enum LoadMode {
        EAGER,
        LAZY
    }
}
