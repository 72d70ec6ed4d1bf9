// Stands in for the app framework's user-tracking uploader (com.alibaba.doraemon): keeps each uploaded click in memory.
package com.alibaba.doraemon.impl.statistics.ut;

import android.view.View;

import com.alibaba.doraemon.statistics.UtEventCustomArgsFetcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class DoraemonUT {

    /** Each click as "controlName spm". */
    public static final List<String> CLICKS = Collections.synchronizedList(new ArrayList<String>());

    private DoraemonUT() {
    }

    /** The sources of extra event arguments. */
    public static final List<UtEventCustomArgsFetcher> FETCHERS = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static void addUtEventCustomArgsFetcher(UtEventCustomArgsFetcher fetcher) {
        FETCHERS.add(fetcher);
    }

    public static void removeUtEventCustomArgsFetcher(UtEventCustomArgsFetcher fetcher) {
        FETCHERS.remove(fetcher);
    }

    public static void uploadClickProps(View view, String controlName, Map<String, String> props, String spm) {
        CLICKS.add(controlName + " " + spm);
    }

    public static void uploadClickPropsWithSpmD(View view, String controlName, Map<String, String> props, String spmD) {
        uploadClickProps(view, controlName, props, spmD);
    }
}
