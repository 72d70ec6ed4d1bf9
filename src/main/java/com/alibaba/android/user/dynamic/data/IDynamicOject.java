package com.alibaba.android.user.dynamic.data;

/**
 * The parsed payload of a dynamic element.
 */
public interface IDynamicOject {
}
