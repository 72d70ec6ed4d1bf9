package com.alibaba.android.teleconf.layout;

import unnamed.LayoutConfig;

/** The layout state of one screen (orientation, size class) and its change listeners. */
public interface ILayoutController {

    /** Configuration.ORIENTATION_* of the current layout. */
    int getLayoutOrientation();

    LayoutConfig.LayoutSize getLayoutSize();

    void registerLayoutConfigChangeListener(OnLayoutConfigChangeListener listener);

    void unregisterLayoutConfigChangeListener(OnLayoutConfigChangeListener listener);

    interface OnLayoutConfigChangeListener {
        void onLayoutConfigChanged(LayoutConfig oldConfig, LayoutConfig newConfig);
    }
}
