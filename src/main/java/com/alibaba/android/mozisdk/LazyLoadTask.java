package com.alibaba.android.mozisdk;

/** Work the engine runs once, when it first loads (after its config is applied). */
public interface LazyLoadTask {
    void load();
}
