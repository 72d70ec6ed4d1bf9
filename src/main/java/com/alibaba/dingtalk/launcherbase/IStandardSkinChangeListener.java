/*
 * An empty marker interface with no methods for implementers to provide.
 */
package com.alibaba.dingtalk.launcherbase;

public interface IStandardSkinChangeListener {
}
