/*
 * Handles conference-incoming, conference-ending and user-logout broadcasts for the floating video
 * window manager stored in manager. An incoming conference pauses a playing player and sets a
 * paused-by-conference flag. The ending action clears that flag and restarts the player only when
 * the flag was set, so a video the user paused stays paused. Logout releases the whole manager.
 */
package com.alibaba.odyssey.player.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import com.alibaba.odyssey.player.managers.VideoFeedFloatWindowManager;

public class VideoFeedFloatWindowManager$4 extends BroadcastReceiver {
    private static transient ISurgeon $surgeonFlag;
    public VideoFeedFloatWindowManager manager;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // If InstrumentAPI supports this key, the call is forwarded to $surgeonFlag and returns
        // early, skipping every action check.
        if (InstrumentAPI.support($surgeonFlag, "-1845324823")) {
            $surgeonFlag.surgeon$dispatch("-1845324823", new Object[]{this, context, intent});
            return;
        }
        // The action is read once and compared with constants on the left of equals, so a null
        // action matches no branch and does nothing.
        final String action = intent.getAction();
        if ("com.alibaba.dingtalk.telebase.action.CONF_INCOMING".equals(action)) {
            VideoFeedFloatWindowManager.log(this.manager, new String[]{"onConfIncoming"});
            if (VideoFeedFloatWindowManager.getPlayer(this.manager) != null
                    && VideoFeedFloatWindowManager.getPlayer(this.manager).isPlaying()) {
                VideoFeedFloatWindowManager.setPausedByConference(this.manager, true);
                VideoFeedFloatWindowManager.getPlayer(this.manager).pause();
            }
        } else if ("com.alibaba.dingtalk.telebase.action.CONF_ENDING".equals(action)) {
            VideoFeedFloatWindowManager.log(this.manager, new String[]{"onConfEnding"});
            if (VideoFeedFloatWindowManager.isPausedByConference(this.manager)) {
                VideoFeedFloatWindowManager.setPausedByConference(this.manager, false);
                if (VideoFeedFloatWindowManager.getPlayer(this.manager) != null
                        && !VideoFeedFloatWindowManager.getPlayer(this.manager).isPlaying()) {
                    VideoFeedFloatWindowManager.getPlayer(this.manager).start();
                }
            }
        } else if ("com.workapp.user.logout".equals(action)) {
            VideoFeedFloatWindowManager.log(this.manager, new String[]{"onUserLogout"});
            // release() is called on the manager field itself, so a null manager throws
            // NullPointerException here.
            this.manager.release();
        }
    }
}
