// Stands in for the app framework's usage statistics artifact (com.alibaba.doraemon): keeps the clicked controls in memory.
package com.alibaba.doraemon.statistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Statistics {
    public final List<String> clicks = Collections.synchronizedList(new ArrayList<String>());

    public void ctrlClicked(String ctrlName) {
        clicks.add(ctrlName);
    }

    public final List<String> countEvents = Collections.synchronizedList(new ArrayList<String>());

    public void commitCountEvent(String module, String point, double value) {
        countEvents.add(module + "/" + point + "=" + value);
    }
}
