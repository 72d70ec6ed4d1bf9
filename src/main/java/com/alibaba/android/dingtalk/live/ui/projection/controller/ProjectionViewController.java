/*
 * The ReplayActivity hands init a FrameLayout, a ProjectionCallback, several strings and a flag.
 * Through the callback the controller asks for a play request via ProjectionManager.Callback and
 * reports when projection starts and stops.
 */
package com.alibaba.android.dingtalk.live.ui.projection.controller;

import android.widget.FrameLayout;
import com.alibaba.android.dingtalk.dlna.ProjectionManager;
import com.alibaba.android.dingtalk.live.ui.replay.ReplayActivity;
import com.alibaba.wukong.Callback;







public class ProjectionViewController {
    public Object init(String a0, ReplayActivity a1, FrameLayout a2, boolean a3, ProjectionCallback a4, String a5, String a6) { return null; }
    public boolean isShowing() { return false; }
    public boolean isProjecting() { return false; }
    public void refresh() { }
    public void release() { }
    public void stopProjection() { }
    public interface ProjectionCallback {
        void getPlayReq(ProjectionManager.Callback<ProjectionManager.ProjectionRequest> callback);
        void onProjectionStart();
        void onProjectionStop();
    }
}
