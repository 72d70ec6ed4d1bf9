package com.alibaba.android.mozisdk;

/** Makes the engine's config; a null config keeps the defaults. */
public interface IEngineConfigProvider {
    EngineConfig createConfig();
}
