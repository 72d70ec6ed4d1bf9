package com.alibaba.android.dingtalkbase.utils;

import android.app.Activity;

import java.io.Serializable;

/**
 * Logic that a page hands to another page (inside its arguments) to run there with that page's
 * results, e.g. a picker that creates a group with the people chosen.
 */
public interface ActivityLogicInjecter extends Serializable {

    void doLogic(Activity activity, Object[] results);

    void onDestroy();
}
