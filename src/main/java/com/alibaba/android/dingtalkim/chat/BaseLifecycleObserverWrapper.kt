package com.alibaba.android.dingtalkim.chat

import androidx.lifecycle.DefaultLifecycleObserver

/** A lifecycle observer of the chat page whose subclasses override only the events they need. */
abstract class BaseLifecycleObserverWrapper : DefaultLifecycleObserver
