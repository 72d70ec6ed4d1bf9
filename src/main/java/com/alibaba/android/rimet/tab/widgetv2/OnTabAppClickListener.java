/*
 * Receives the app id of a tapped tab app from the home grid.
 */
package com.alibaba.android.rimet.tab.widgetv2;

public interface OnTabAppClickListener {

    void onClick(String appId);
}
