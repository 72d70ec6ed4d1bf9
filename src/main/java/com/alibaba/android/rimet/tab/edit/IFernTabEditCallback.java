/*
 * Callbacks for tab editing starting or ending and for tab status changes.
 */
package com.alibaba.android.rimet.tab.edit;

public interface IFernTabEditCallback {

    void onEnterEditStatus();

    void onExitEditStatus();

    void onTabStatusChange();
}
