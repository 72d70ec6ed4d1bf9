package com.alibaba.android.dingtalkim.adapters.continuity;

/** Where a message stands in a run of messages from one sender: alone, first, in the middle or last. */
public enum MessageSequence {
    Single, First, Middle, Last
}
