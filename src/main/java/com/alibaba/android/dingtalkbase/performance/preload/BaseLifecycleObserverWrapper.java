package com.alibaba.android.dingtalkbase.performance.preload;

import androidx.lifecycle.DefaultLifecycleObserver;

/** A lifecycle observer whose subclasses override only the events they need. */
public abstract class BaseLifecycleObserverWrapper implements DefaultLifecycleObserver {
}
