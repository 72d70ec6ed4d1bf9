package com.alibaba.dingtalk.dingtalkframework.impl.plugin;

/** Marks an implementation that may stand empty (nothing behind it). */
public interface EmptyImplMark {
    boolean isEmpty();
}
