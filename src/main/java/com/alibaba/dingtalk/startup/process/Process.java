package com.alibaba.dingtalk.startup.process;

/**
 * The app processes a startup task may run in.
 */
public enum Process {
    MAIN
}
