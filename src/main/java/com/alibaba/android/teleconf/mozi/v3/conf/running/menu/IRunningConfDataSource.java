package com.alibaba.android.teleconf.mozi.v3.conf.running.menu;

/**
 * The running conference a menu is shown for.
 */
public interface IRunningConfDataSource {
}
