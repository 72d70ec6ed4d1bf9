/*
 * Holds the floating window's player and two receivers that listen for broadcasts while it plays.
 * attach registers both receivers and makes the player VideoPlayerManager's current one; release
 * undoes all of it. The receivers get a back reference in the constructor. The static accessors
 * take the manager as an argument, giving them a way to reach the player and the three flags kept
 * here.
 */
package com.alibaba.odyssey.player.managers;

import android.content.Context;
import android.content.IntentFilter;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import unnamed.Log2;
import unnamed.VideoPlayerManager;

/**
 * The floating window of a feed video. While it shows a player it pauses that player when the
 * screen goes off or a conference call comes in, resumes it afterwards, and releases itself on
 * logout (the receivers $3 for device broadcasts, $4 for the app's own).
 */
public class VideoFeedFloatWindowManager {
    private final Context context;
    private final VideoFeedFloatWindowManager$3 deviceReceiver = new VideoFeedFloatWindowManager$3();
    private final VideoFeedFloatWindowManager$4 appReceiver = new VideoFeedFloatWindowManager$4();
    private VideoView player;
    private boolean pausedByScreenOff;
    private boolean pausedByConference;
    private boolean shouldResume;

    public VideoFeedFloatWindowManager(Context context) {
        // Only the application context is kept, so the registrations made on it hold no Activity.
        this.context = context.getApplicationContext();
        deviceReceiver.manager = this;
        appReceiver.manager = this;
    }

    /** Shows the player in the window and starts following the broadcasts. */
    public void attach(VideoView videoView) {
        player = videoView;
        VideoPlayerManager.getInstance().setCurrentPlayer(videoView);
        IntentFilter device = new IntentFilter();
        device.addAction("android.intent.action.SCREEN_OFF");
        device.addAction("android.intent.action.USER_PRESENT");
        device.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // RECEIVER_NOT_EXPORTED keeps other apps from sending to this receiver, while system
        // broadcasts still arrive: SCREEN_OFF, and USER_PRESENT, which comes on unlock.
        ContextCompat.registerReceiver(context, deviceReceiver, device, ContextCompat.RECEIVER_NOT_EXPORTED);
        IntentFilter app = new IntentFilter();
        app.addAction("com.alibaba.dingtalk.telebase.action.CONF_INCOMING");
        app.addAction("com.alibaba.dingtalk.telebase.action.CONF_ENDING");
        app.addAction("com.workapp.user.logout");
        // The conference and logout actions are local broadcasts, so they only reach this receiver
        // from within the app's process.
        LocalBroadcastManager.getInstance(context).registerReceiver(appReceiver, app);
    }

    /** Stops the player and the receivers. */
    public void release() {
        // Nothing is registered until attach has run, and unregisterReceiver throws for an
        // unregistered receiver, so release before attach, or a second release, returns here.
        if (player == null) {
            return;
        }
        context.unregisterReceiver(deviceReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(appReceiver);
        player.stopPlayback();
        VideoPlayerManager.getInstance().setCurrentPlayer(null);
        // Clearing player makes the next release a no-op and leaves getPlayer returning null.
        player = null;
    }

    public boolean shouldResume() {
        return shouldResume;
    }

    /**
     * The manager argument is not read; parts go to Log2 under this class's tag.
     */
    public static void log(VideoFeedFloatWindowManager manager, String[] parts) {
        Log2.log("VideoFeedFloatWindowManager", parts);
    }

    public static VideoView getPlayer(VideoFeedFloatWindowManager manager) {
        return manager.player;
    }

    public static boolean isPausedByScreenOff(VideoFeedFloatWindowManager manager) {
        return manager.pausedByScreenOff;
    }

    public static void setPausedByScreenOff(VideoFeedFloatWindowManager manager, boolean paused) {
        manager.pausedByScreenOff = paused;
    }

    public static void setShouldResume(VideoFeedFloatWindowManager manager, boolean resume) {
        manager.shouldResume = resume;
    }

    public static boolean isPausedByConference(VideoFeedFloatWindowManager manager) {
        return manager.pausedByConference;
    }

    public static void setPausedByConference(VideoFeedFloatWindowManager manager, boolean paused) {
        manager.pausedByConference = paused;
    }
}
