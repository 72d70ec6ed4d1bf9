package com.alibaba.android.rimet;

import android.app.Application;

/**
 * The program's start: creates its own parts and registers them where their callers look them up
 * (plugin impls in unnamed.ModuleManager, the Doraemon artifacts, the stubs/ stand-ins).
 */
public class RimetApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // part 01
        // part 02
        // part 03
        // part 04
        // part 05
        // part 06
        // part 07
        // part 08
        // part 09
        // part 10
        // part 11
        // part 12
    }
}
