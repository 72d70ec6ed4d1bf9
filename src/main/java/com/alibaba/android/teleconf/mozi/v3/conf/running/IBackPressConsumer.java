package com.alibaba.android.teleconf.mozi.v3.conf.running;

/** A page part that may take the back press: true when it did. */
public interface IBackPressConsumer {

    boolean onBackPressed();
}
