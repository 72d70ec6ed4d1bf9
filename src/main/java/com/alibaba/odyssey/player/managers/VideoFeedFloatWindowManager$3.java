/*
 * Reacts to screen-off, user-unlock and connectivity-change broadcasts for the floating video
 * window manager stored in manager, which nothing in this class assigns, so the owner must set it.
 * Screen-off pauses a playing player and records that the pause came from the screen. User-present
 * restarts playback only when that record is set, so a video the user paused stays paused. When
 * the connection changes to a non-Wi-Fi network while the player is playing, the pause is handed
 * to the shared VideoPlayerManager.
 */
package com.alibaba.odyssey.player.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.NetworkUtils;
import com.alibaba.odyssey.player.managers.VideoFeedFloatWindowManager;
import unnamed.VideoPlayerManager;

public class VideoFeedFloatWindowManager$3 extends BroadcastReceiver {
    private static transient ISurgeon $surgeonFlag;
    public VideoFeedFloatWindowManager manager;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // When InstrumentAPI reports support for this key, the whole call goes to $surgeonFlag
        // with the receiver and its arguments, and none of the action branches below run.
        if (InstrumentAPI.support($surgeonFlag, "329355274")) {
            $surgeonFlag.surgeon$dispatch("329355274", new Object[]{this, context, intent});
        } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
            VideoFeedFloatWindowManager.log(this.manager, new String[]{"onScreenOff"});
            if (VideoFeedFloatWindowManager.getPlayer(this.manager) != null
                    && VideoFeedFloatWindowManager.getPlayer(this.manager).isPlaying()) {
                // The flag is set before pausing so the later USER_PRESENT branch can tell this
                // pause from one the user made. It is set only when the player was actually
                // playing.
                VideoFeedFloatWindowManager.setPausedByScreenOff(this.manager, true);
                VideoFeedFloatWindowManager.getPlayer(this.manager).pause();
            }
        } else if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
            VideoFeedFloatWindowManager.log(this.manager, new String[]{"onUserPresent"});
            if (VideoFeedFloatWindowManager.isPausedByScreenOff(this.manager)) {
                VideoFeedFloatWindowManager.setPausedByScreenOff(this.manager, false);
                // The screen-off flag is cleared first, so a second unlock broadcast does not
                // restart playback again. shouldResume is set even when the player is null or
                // already playing.
                VideoFeedFloatWindowManager.setShouldResume(this.manager, true);
                if (VideoFeedFloatWindowManager.getPlayer(this.manager) != null
                        && !VideoFeedFloatWindowManager.getPlayer(this.manager).isPlaying()) {
                    VideoFeedFloatWindowManager.getPlayer(this.manager).start();
                }
            }
        } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            // Both values are read once and reused for the log and the check. With the network
            // available and not on Wi-Fi, a playing player triggers pauseForCellular. With Wi-Fi,
            // or with no network, nothing is paused.
            boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable();
            boolean isNetworkWifi = NetworkUtils.isNetworkWifi();
            VideoFeedFloatWindowManager.log(this.manager, new String[]{"onNetworkChanged, isNetworkAvailable:",
                    String.valueOf(isNetworkAvailable), "isNetworkWifi:", String.valueOf(isNetworkWifi)});
            if (isNetworkAvailable && !isNetworkWifi && VideoFeedFloatWindowManager.getPlayer(this.manager) != null
                    && VideoFeedFloatWindowManager.getPlayer(this.manager).isPlaying()) {
                VideoPlayerManager.getInstance().pauseForCellular();
            }
        }
    }
}
