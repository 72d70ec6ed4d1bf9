/*
 * Lets a guide controller read the target view and playback facts from its host, and report the
 * subtitle guide dismissed.
 */
package com.alibaba.android.dingtalk.live.guide;

import android.view.View;



public interface PlayDataCallback {
    View getTargetView();
    boolean getEnableReplay();
    boolean getShowSubtitleOpenInLivingGuide();
    boolean hasPraised();
    int getLiveUv();
    long getLiveDuration();
    long getWatchStartTime();
    void setSubtitleOpenInLivingGuideDismiss();
}
