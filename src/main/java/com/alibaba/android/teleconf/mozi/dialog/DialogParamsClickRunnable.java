package com.alibaba.android.teleconf.mozi.dialog;

import java.util.Map;

/**
 * A dialog button's action; the dialog hands it the values the user chose there.
 */
public interface DialogParamsClickRunnable extends Runnable {
    void runWithParams(Map<String, String> params);
}
