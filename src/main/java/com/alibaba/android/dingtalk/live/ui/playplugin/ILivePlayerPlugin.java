/*
 * Factory.create always builds a ReplayPlugin from the launch intent. ReplayPlugin resolves the
 * live uuid once, in its constructor. fetchLiveInfo then reads the replay detail and calls watch
 * to fill a LiveInfoObject, and sendBarrageV2 posts comment text for that same uuid. The plugin is
 * its own barrage plugin, so both roles share one object and its state.
 */
package com.alibaba.android.dingtalk.live.ui.playplugin;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.avbase.barrage.comment.object.MsgData;
import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;
import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.wukong.Callback;
import com.laiwang.idl.server.LiveReplayServer;

/** What the player page asks of the live server: the live's detail and sending comments. */
public interface ILivePlayerPlugin {

    void fetchLiveInfo(String password, Callback<LiveInfoObject> callback);

    IBarragePlayerPlugin getBarragePlayerPlugin();

    /** Whether the intent already carries all the page needs to play (no detail request). */
    boolean checkParams();

    boolean shouldHideBarrage();

    boolean shouldHidePraiseView();

    interface IBarragePlayerPlugin {
        void setDisableSyncGroupMsg(boolean disable);
        void sendBarrageV2(MsgData msgData, Callback<Boolean> callback);
    }

    class Factory {
        public static ILivePlayerPlugin create(Intent intent) {
            // The intent is passed on as it is; a null intent yields a plugin whose uuid and play
            // url are both null.
            return new ReplayPlugin(intent);
        }
    }

    /** The replay page's plugin: asks the live server for the replay named by the intent's liveUuid (extra or URL). */
    class ReplayPlugin implements ILivePlayerPlugin, IBarragePlayerPlugin {
        private final String liveUuid;
        private final String playUrl;
        private boolean disableSyncGroupMsg;

        ReplayPlugin(Intent intent) {
            // The extra wins. The data URI's liveUuid query parameter is read only when the extra
            // is null or empty and the intent carries data; for example, with no extra and a URI
            // whose liveUuid parameter is abc, the uuid becomes abc.
            String uuid = intent == null ? null : intent.getStringExtra("liveUuid");
            // A replay opened by its URL names its live in the URL.
            liveUuid = TextUtils.isEmpty(uuid) && intent != null && intent.getData() != null
                    ? intent.getData().getQueryParameter("liveUuid") : uuid;
            playUrl = intent == null ? null : intent.getStringExtra("intent_extra_play_url");
        }

        @Override
        public void fetchLiveInfo(String password, Callback<LiveInfoObject> callback) {
            // detail and watch return their values directly, so the callback is invoked on the
            // calling thread before this method returns; the callback must not be null.
            LiveReplayServer.Replay replay = LiveReplayServer.getInstance().detail(liveUuid);
            if (replay == null) {
                // A missing replay ends with onException and no LiveInfoObject, and watch is never
                // called for it.
                callback.onException(LiveReplayServer.CODE_NOT_FOUND, "replay not found");
                return;
            }
            LiveInfoObject info = new LiveInfoObject();
            info.liveUuid = replay.liveUuid;
            info.fromRoomId = replay.cid;
            info.title = replay.title;
            info.introduction = replay.introduction;
            info.playUrl = replay.playUrl;
            info.duration = replay.durationMs;
            info.anchorId = replay.anchorId;
            info.sharePermission = replay.sharePermission;
            // uv is the value returned by the server's watch call for the current uid, so watch is
            // called on every fetch.
            info.uv = LiveReplayServer.getInstance().watch(replay.liveUuid, UserContext.getInstance().getCurrentUid());
            callback.onSuccess(info);
        }

        @Override
        public IBarragePlayerPlugin getBarragePlayerPlugin() {
            return this;
        }

        @Override
        public boolean checkParams() {
            // This is true only when the intent carried a non-empty play url extra.
            return !TextUtils.isEmpty(playUrl);
        }

        @Override
        public boolean shouldHideBarrage() {
            return false;
        }

        @Override
        public boolean shouldHidePraiseView() {
            return false;
        }

        @Override
        public void setDisableSyncGroupMsg(boolean disable) {
            disableSyncGroupMsg = disable;
        }

        @Override
        public void sendBarrageV2(MsgData msgData, Callback<Boolean> callback) {
            // The short-circuit calls addComment only with non-empty text; a null or empty message
            // gives onSuccess(false) rather than an exception.
            boolean sent = msgData != null && !TextUtils.isEmpty(msgData.text)
                    && LiveReplayServer.getInstance().addComment(liveUuid, msgData.text);
            callback.onSuccess(sent);
        }
    }
}
