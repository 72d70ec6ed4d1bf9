package com.alibaba.android.teleconf.impls;

/**
 * What the host app injects into the teleconference plugin; it asks nothing of it yet.
 */
public interface ITeleConfInjectedInterface {
}
