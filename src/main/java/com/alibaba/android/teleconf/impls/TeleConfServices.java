/*
 * Implements four plugin services in one object. request maps a URL path onto a conference SDK
 * service by reflection, decodes the JSON body into the method's first parameter type, and sends
 * the result back as JSON. join either uses a conference id directly or first resolves a room code
 * to one; both paths end in joinById. start turns a title and an optional chat id into create
 * parameters for the navigator's createConf. For screen sharing, the constructor hooks every
 * conference session so that castObserver starts listening once the session is running, and
 * castObserver relays each change to the registered observers.
 */
package com.alibaba.android.teleconf.impls;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.bizframework.ipc.IApiEventListener;
import com.alibaba.android.mcslive.services.ScreencastService;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.android.teleconf.mozi.api.MoziConfInfoObjectImpl;
import com.alibaba.dingtalk.telebase.api.ScreenShareObserver;
import com.alibaba.dingtalk.telebase.api.ScreenShareState;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ActivityTracker;
import unnamed.ConfCreateNavigator;
import unnamed.ConfCreateParams;
import unnamed.ConfJoinService;
import unnamed.ConfRequestService;
import unnamed.JoinByRoomRequest;
import unnamed.JsonUtils;
import unnamed.MoziConfMgr;
import unnamed.ScreenShareEvent;
import unnamed.ServiceLocator;
import unnamed.VideoConfRequest;
import unnamed.VideoConfResult;
import unnamed.VideoConfService;

/**
 * The conference services the plugin (TelConfInterfaceImpl) looks up, registered at the start: a
 * request to the conference server, a join by a bundle's "confId" or "roomCode", a video
 * conference created as the plugin's createConf creates one, and the running conference's screen
 * share state, whose changes are told to the observers.
 */
public class TeleConfServices implements ConfRequestService, ConfJoinService, VideoConfService, ScreenShareEvent {
    /**
     * A copy-on-write list lets castObserver iterate while registerObserver adds an observer from
     * another thread, without a ConcurrentModificationException.
     */
    private final List<ScreenShareObserver> observers = new CopyOnWriteArrayList<>();

    /**
     * A single observer is shared by every session. It maps the engine's boolean to Sharing or
     * NotSharing for each registered observer.
     */
    private final ScreencastService.ScreencastObserver castObserver = enabled -> {
        for (ScreenShareObserver observer : observers) {
            observer.onScreenShareStateChanged(enabled ? ScreenShareState.Sharing : ScreenShareState.NotSharing);
        }
    };

    public TeleConfServices() {
        // a conference's screen cast is heard once the conference runs
        ConfEngine.getInstance().addConfListener(session -> session.addConfStateListener((oldState, newState) -> {
            // The instanceof test guards against null and also against the cast below. A
            // screencast service of any other type is never observed.
            if (newState == IConfSession.ConfState.Running && session.getScreencastService() instanceof ScreencastService) {
                ((ScreencastService) session.getScreencastService()).addScreencastObserver(castObserver);
            }
        }));
    }

    /** The api url is the server method's RPC path ("/r/MoziConfAppService/queryRoomCodeInfo"), the body its request model as JSON. */
    @Override
    public void request(String apiUrl, String body, Callback<String> callback) {
        // A null URL becomes an empty path, so it falls through to the 404 answer.
        String[] path = apiUrl == null ? new String[0] : apiUrl.split("/");
        // For example, "/r/MoziConfAppService/queryRoomCodeInfo" splits into "", "r",
        // "MoziConfAppService", "queryRoomCodeInfo". The second-to-last part names the service
        // class and the last part names the method.
        if (path.length >= 2) {
            try {
                // An unknown service name throws ClassNotFoundException, which is a
                // ReflectiveOperationException and ends at the 404 below.
                Class<?> service = Class.forName("com.alibaba.android.mozisdk.mozi.idl.service." + path[path.length - 2]);
                Object server = ServiceLocator.getService(service);
                // Only a method with the matching name and exactly two parameters qualifies. The
                // first parameter is the request model and the second receives the
                // RequestCallback.
                for (Method method : service.getMethods()) {
                    // If the locator has no instance, no method can match, and the call is
                    // answered with 404.
                    if (server != null && method.getName().equals(path[path.length - 1]) && method.getParameterTypes().length == 2) {
                        // An exception thrown inside the service method arrives wrapped in
                        // InvocationTargetException. It is caught below and also reported as 404.
                        method.invoke(server, JsonUtils.fromJson(body, method.getParameterTypes()[0]), new RequestCallback<Object>() {
                            @Override
                            public void onLoadSuccess(Object result) {
                                CallbackUtils.onSuccess(callback, JsonUtils.toJson(result));
                            }

                            @Override
                            public void onException(String code, String reason, Throwable throwable) {
                                CallbackUtils.onException(callback, code, reason);
                            }
                        });
                        // Returning here keeps a dispatched call from also reporting 404. Its real
                        // answer comes later through the RequestCallback.
                        return;
                    }
                }
            } catch (ReflectiveOperationException e) {
                // no such service or method: answered below
            }
        }
        // Reached when the path has fewer than two parts, when the class, instance or method is
        // missing, or when reflection throws.
        CallbackUtils.onException(callback, "404", "no such api: " + apiUrl);
    }

    @Override
    public void join(Activity activity, Bundle params, Callback callback) {
        // A null bundle is treated as if both keys were absent.
        String confId = params == null ? null : params.getString("confId");
        String roomCode = params == null ? null : params.getString("roomCode");
        // A conference id wins when both keys are given. With neither key, joinById gets an empty
        // id and answers "408". Only an empty id together with a non-empty room code, for example
        // confId "" and roomCode "123", takes the lookup below.
        if (!TextUtils.isEmpty(confId) || TextUtils.isEmpty(roomCode)) {
            joinById(activity, confId, callback);
            return;
        }
        // the room code is looked up as navToJoinConf looks it up
        JoinByRoomRequest byRoomCode = new JoinByRoomRequest();
        byRoomCode.roomCode = roomCode;
        // The lookup is asynchronous. On success, the resolved id goes through the same path as a
        // direct id; on failure, the code and reason go straight to the caller.
        MoziConfMgr.getConfInfoByRoomCode(byRoomCode, new Callback<MoziConfInfoObjectImpl>() {
            @Override
            public void onSuccess(MoziConfInfoObjectImpl confInfo) {
                joinById(activity, confInfo.confId, callback);
            }

            @Override
            public void onException(String code, String reason) {
                CallbackUtils.onException(callback, code, reason);
            }

            @Override
            public void onProgress(MoziConfInfoObjectImpl data, int progress) {
            }
        });
    }

    /**
     * The common end of both join paths. The caller hears the outcome only through joinCallback,
     * not through a return value.
     */
    private static void joinById(Activity activity, String confId, Callback callback) {
        // An empty or null id stops here with "408", and no screen is opened.
        if (TextUtils.isEmpty(confId)) {
            CallbackUtils.onException(callback, "408", "no conference id or room code");
            return;
        }
        JoinConfIntent joinConfIntent = new JoinConfIntent();
        joinConfIntent.confId = confId;
        // joinCallback is transient on JoinConfIntent, so this relay works only within this
        // process.
        joinConfIntent.joinCallback = new IApiEventListener() {
            @Override
            public void onDataReceived(Object data) {
                CallbackUtils.onSuccess(callback, data);
            }

            @Override
            public void onException(String code, String reason) {
                CallbackUtils.onException(callback, code, reason);
            }
        };
        ConfCreateNavigator.getInstance().navToJoinConfWithCheck(activity, joinConfIntent);
    }

    @Override
    public void start(VideoConfRequest request, Callback<VideoConfResult> callback) {
        // Only the title and, when present, the chat conversation id are passed on to the create.
        ConfCreateParams params = new ConfCreateParams();
        params.confTitle = request.title;
        // With a conversation id, extInfo becomes a one-key JSON object holding that id under
        // "chat_conversation_id". Without one, extInfo is left unset.
        if (!TextUtils.isEmpty(request.conversationId)) {
            params.extInfo = JsonUtils.toJSONString(java.util.Collections.singletonMap("chat_conversation_id", request.conversationId));
        }
        // The conference is created from the activity the tracker reports on top, since start
        // receives no activity of its own.
        ConfCreateNavigator.getInstance().createConf(ActivityTracker.getTopActivity(), params, new Callback<String>() {
            @Override
            public void onSuccess(String confId) {
                VideoConfResult result = new VideoConfResult();
                result.confId = confId;
                CallbackUtils.onSuccess(callback, result);
            }

            @Override
            public void onException(String code, String reason) {
                CallbackUtils.onException(callback, code, reason);
            }

            @Override
            public void onProgress(String data, int progress) {
            }
        });
    }

    @Override
    public void registerObserver(ScreenShareObserver observer) {
        // Null and duplicate observers are ignored, so each observer is told every change once.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public ScreenShareState getState() {
        // The state is read live from the running session rather than from castObserver's last
        // event. It is Sharing only when a session exists, has a screencast service, and is
        // casting.
        IConfSession session = ConfEngine.getInstance().getRunningSession();
        return session != null && session.getScreencastService() != null && session.getScreencastService().isScreencasting()
                ? ScreenShareState.Sharing : ScreenShareState.NotSharing;
    }
}
