package com.alibaba.android.dingtalk.circlebase;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

import unnamed.BaseIMPlugin;
import unnamed.ModuleManager;

/**
 * What the work circle (kankan) offers other modules. This base is used while no circle
 * implementation is registered: there is no circle to post to, so its option is not shown and
 * posts are dropped.
 */
@RegisterPlugin("module_circle")
public class CircleInterface extends BaseIMPlugin {
    public CircleInterface() {
    }

    public CircleInterface(boolean hasImpl) {
        super(hasImpl);
    }

    public static CircleInterface getInterfaceImpl() {
        return ModuleManager.getInstance().getModule(CircleInterface.class);
    }

    /** Posts a watermark photo (its path and media ids) to the circle; checkedIn says the check-in succeeded. */
    public void postWatermarkToKankan(Context context, String path, String authMediaUrl, String mediaIdV1,
                                      String mediaIdV2, boolean checkedIn) {
    }

    /** Fills container with the "post to circle" option of the watermark camera. */
    public void loadPostToKanKanView(ViewGroup container, int textViewId, int iconViewId, int switchViewId,
                                     int tipViewId, String cid) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
