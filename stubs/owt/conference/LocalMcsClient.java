// Stands in for the media engine's (owt) conference client: an in-process media room that admits the device with the token the conference server gave and keeps who is in it; publishing and subscribing carry no real media, so the stats it collects of its connection while in the room are an in-process link's (no delay, loss or bitrate; level good).
package owt.conference;

import com.alibaba.android.mozisdk.mozi.client.InterpretingController;
import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;
import com.alibaba.android.mozisdk.mozi.client.McsPublisher;
import com.alibaba.android.mozisdk.mozi.client.McsSubscriber;
import com.alibaba.android.mozisdk.mozi.session.MediaControl;
import com.alibaba.android.mozisdk.utils.DDCallback;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import owt.base.OwtSessionConfig;
import unnamed.CallbackDispatcher;
import unnamed.ConfError;
import unnamed.McsJoinToken;
import unnamed.PublishResult;

public class LocalMcsClient implements McsClientInterface {
    /** The rooms of this process: room id to the participant ids in it. */
    private static final Map<String, Set<String>> ROOMS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_PID = new AtomicInteger(1);

    private final OwtSessionConfig config = OwtSessionConfig.create();
    private final List<McsClientObserver> observers = new CopyOnWriteArrayList<>();
    private final Set<String> published = ConcurrentHashMap.newKeySet();
    private volatile String roomId;
    private volatile String selfPid;
    private volatile boolean multiClient;
    private volatile boolean audioSubscribed;
    private volatile boolean micOpen;
    private volatile boolean cameraOpen;
    private volatile boolean facingFront = true;

    @Override
    public InterpretingController getInterpretingController() {
        return null;
    }

    @Override
    public OwtSessionConfig getConfig() {
        return config;
    }

    @Override
    public void connect(McsJoinToken token, DDCallback callback) {
        if (token == null || token.roomId == null || token.token == null) {
            CallbackDispatcher.notifyFail(callback, ConfError.create("50401", "no room token"));
            return;
        }
        roomId = token.roomId;
        selfPid = "pid-" + NEXT_PID.getAndIncrement();
        ROOMS.computeIfAbsent(roomId, k -> ConcurrentHashMap.newKeySet()).add(selfPid);
        CallbackDispatcher.notifySuccess(callback, null);
    }

    @Override
    public void disconnect() {
        String room = roomId;
        if (room != null && ROOMS.containsKey(room)) {
            ROOMS.get(room).remove(selfPid);
        }
        roomId = null;
        published.clear();
        audioSubscribed = false;
    }

    @Override
    public boolean isConnected() {
        String room = roomId;
        return room != null && ROOMS.containsKey(room) && ROOMS.get(room).contains(selfPid);
    }

    @Override
    public boolean hasMultiClient() {
        return multiClient;
    }

    @Override
    public void enableMultiClient() {
        multiClient = true;
    }

    @Override
    public void addObserver(McsClientObserver observer) {
        if (observer != null) {
            observers.add(observer);
        }
    }

    @Override
    public String getSelfPid() {
        return selfPid;
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    /** The connection's measures while the device is in the room: in-process nothing is delayed or lost and no media is carried, so its level is good (3). */
    @Override
    public void collectStats(Map<String, String> stats, Map<String, Double> values) {
        if (isConnected()) {
            values.put("network_bitrate", 0d);
            values.put("network_packet_loss", 0d);
            values.put("network_level", 3d);
            values.put("network_rtt", 0d);
            values.put("network_jitter", 0d);
        }
    }

    @Override
    public McsPublisher getPublisher() {
        return publisher;
    }

    @Override
    public McsSubscriber getSubscriber() {
        return subscriber;
    }

    @Override
    public MediaControl getMediaControl() {
        return mediaControl;
    }

    private final McsPublisher publisher = new McsPublisher() {
        @Override
        public void startPublish(String channelId, boolean video, boolean audio, boolean screen, DDCallback<PublishResult> callback) {
            if (!isConnected()) {
                CallbackDispatcher.notifyFail(callback, ConfError.stateError("not in a media room"));
                return;
            }
            published.add(channelId);
            CallbackDispatcher.notifySuccess(callback, null);
        }

        @Override
        public void startPublish(String source, boolean separate, Object options, Map<String, String> extras, DDCallback callback) {
            if (!isConnected()) {
                CallbackDispatcher.notifyFail(callback, ConfError.stateError("not in a media room"));
                return;
            }
            published.add(source);
            CallbackDispatcher.notifySuccess(callback, null);
        }

        @Override
        public void stopPublish(String channelId) {
            published.remove(channelId);
        }

        @Override
        public boolean isPublishing(String source) {
            return published.contains(source);
        }

        @Override
        public boolean isAudioPublished() {
            return published.contains("camera");
        }
    };

    private final McsSubscriber subscriber = new McsSubscriber() {
        @Override
        public void takeSnapshot(String userId, DDCallback<com.alibaba.android.mozisdk.api.PlatformImage> callback) {
            CallbackDispatcher.notifyFail(callback, ConfError.unsupported("no video to snapshot"));
        }

        @Override
        public boolean isAudioSubscribed() {
            return audioSubscribed;
        }

        @Override
        public void subscribeAudio(DDCallback<Object> callback) {
            if (!isConnected()) {
                CallbackDispatcher.notifyFail(callback, ConfError.stateError("not in a media room"));
                return;
            }
            audioSubscribed = true;
            CallbackDispatcher.notifySuccess(callback, null);
        }
    };

    private final MediaControl mediaControl = new MediaControl() {
        @Override
        public void toggleMic(boolean open) {
            micOpen = open;
        }

        @Override
        public boolean isMicOpen() {
            return micOpen;
        }

        @Override
        public boolean isCameraOpen() {
            return cameraOpen;
        }

        @Override
        public void toggleCamera(boolean open, DDCallback callback) {
            cameraOpen = open;
            CallbackDispatcher.notifySuccess(callback, null);
        }

        @Override
        public boolean isFacingFront() {
            return facingFront;
        }

        @Override
        public void setCameraDefaultFacing(boolean front) {
            facingFront = front;
        }

        @Override
        public void switchCamera(boolean front, DDCallback<Void> callback) {
            facingFront = front;
            CallbackDispatcher.notifySuccess(callback, null);
        }
    };
}
