// Stands in for the TV-helper support API: its analytics (UT) channel keeps the committed events in process.
package com.yunos.tvhelper.support.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public final class SupportApiBu {
    private static final SupportApiBu INSTANCE = new SupportApiBu();
    private final Ut ut = new Ut();

    private SupportApiBu() {
    }

    public static SupportApiBu api() {
        return INSTANCE;
    }

    public Ut ut() {
        return ut;
    }

    public static final class Ut {
        /** Committed events, oldest first: the name and a copy of its properties. */
        public final List<Object[]> committed = Collections.synchronizedList(new ArrayList<>());

        public void commitEvt(String name, Properties props) {
            Properties copy = new Properties();
            if (props != null) {
                copy.putAll(props);
            }
            committed.add(new Object[]{name, copy});
        }
    }
}
