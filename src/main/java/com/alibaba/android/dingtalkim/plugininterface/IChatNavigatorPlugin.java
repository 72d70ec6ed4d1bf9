package com.alibaba.android.dingtalkim.plugininterface;

import android.app.Activity;
import android.os.Bundle;

/** A plugin that takes over chat navigation: the page to pick members to @. */
public interface IChatNavigatorPlugin {
    void nav2AtPage(Activity activity, Bundle bundle);
}
