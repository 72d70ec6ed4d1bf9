/*
 * Coordinates a live session's screen cast and its shared-audio mode through a screen caster taken
 * from the session's client, keeping the camera and the local member's publish state in step with
 * it. Starting a cast records whether the camera was open. Once the caster reports success, it
 * hides the camera video, marks the local member as screen-published and tells observers; stopping
 * reverses each step. The class also listens to member state changes, so a remote member's screen
 * publish ends the local cast. The flags screencasting, cameraWasOpen and audioSharing are shared
 * between the public calls, the caster callbacks and teardown.
 */
package com.alibaba.android.mcslive.services;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.alibaba.android.mcslive.ILiveSession;
import com.alibaba.android.mcslive.LiveEngine;
import com.alibaba.android.mcslive.LiveMember;
import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;
import com.alibaba.android.mozisdk.mozi.client.screencast.ScreenCaster;
import com.alibaba.android.mozisdk.utils.DDCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import owt.base.MediaConstraints;

import unnamed.BaseConfService;
import unnamed.ConfError;
import unnamed.CallbackDispatcher;
import unnamed.ConfFeatureChecker;

public class ScreencastServiceImpl extends BaseConfService implements ScreencastService,
    ILiveSession.MemberListener {
    /**
     * Copy-on-write lists let observers be added or removed while a notify loop is running,
     * because each loop walks a snapshot; the add methods skip null and duplicate entries.
     */
    public final List<ScreencastObserver> screencastObservers = new CopyOnWriteArrayList<>();
    public final List<AudioShareObserver> audioShareObservers = new CopyOnWriteArrayList<>();
    /**
     * Set true before the caster is asked to start, so a second start made while the first is
     * pending is refused as already casting; it is cleared on start failure or on stop.
     */
    public boolean screencasting;
    /**
     * Camera state captured at start; stop reads it to decide whether to bring video back, then
     * resets it so a second stop does not reopen the camera.
     */
    public boolean cameraWasOpen;
    public boolean audioSharing;
    public final ILiveSession session;
    /**
     * Stays null when the session had no client at construction, in which case the start paths
     * skip every caster call.
     */
    public ScreenCaster screenCaster;

    public ScreencastServiceImpl(@NonNull ILiveSession session) {
        this.session = session;
        // Registering in the constructor means onMemberStateChange runs for the whole life of this
        // object.
        session.addMemberListener(this);
        McsClientInterface client = session.getClient();
        if (null != client) {
            screenCaster = client.getScreenCaster();
        }
    }

    @Override
    public void addAudioShareObserver(AudioShareObserver l) {
        if (l != null && !this.audioShareObservers.contains(l)) {
            this.audioShareObservers.add(l);
        }
    }

    @Override
    public void addScreencastObserver(ScreencastObserver l) {
        if (l != null && !this.screencastObservers.contains(l)) {
            this.screencastObservers.add(l);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops only when a cast is active, since stopScreencast always calls the caster and
        // resets camera and publish state.
        if (screencasting) {
            stopScreencast();
        }
    }

    @Override
    public void onMemberAdd(LiveMember member) {

    }

    @Override
    public void onMemberRemove(LiveMember member) {

    }

    @Override
    public void onMemberStateChange(LiveMember.StateEvent event) {
        // another member started a screen publish: give up our own screen cast
        if (event.getStateType() == LiveMember.StateType.Publish
            && event.getMember().getPublishState() == LiveMember.PublishState.ScreenPublished
            && !event.getMember().isSelf()) {
            // Only the local cast is ended; the remote member's publish is left untouched.
            if (screencasting) {
                stopScreencast();
            }
        }
    }

    @Override
    public void removeAudioShareObserver(AudioShareObserver l) {
        if (l != null) {
            this.audioShareObservers.remove(l);
        }
    }

    @Override
    public void removeScreencastObserver(ScreencastObserver l) {
        if (l != null) {
            this.screencastObservers.remove(l);
        }
    }

    @Override
    public void startAudioShare(final DDCallback<Object> callback) {
        // Unsupported devices fail the callback at once, leaving audioSharing false.
        if (!isSupportAudioShare()) {
            CallbackDispatcher.notifyFail(callback, ConfError.unsupported("isSupportScreenCastAudio false"));
            return;
        }
        if (screenCaster != null) {
            // Set before the caster answers, so isAudioSharing reports true while the request is
            // pending; onFail resets it.
            audioSharing = true;
            LiveEngine.log("ScreencastServiceImpl", "ScreenCastAudio startAudioShare");
            // The camera audio track is unmuted only when the mic is closed and a camera stream is
            // publishing; with an open mic the track is left as it is.
            if (!session.isMicOpen()) {
                // the shared audio goes out on the camera stream's audio track, so unmute it
                if (session.getPublishService().isPublishing("camera")) {
                    LiveEngine.log("ScreencastServiceImpl", "ScreenCastAudio getPublishService mute false");
                    session.getPublishService().mute("camera", MediaConstraints.TrackKind.AUDIO, false, null);
                }
            }
            screenCaster.enableAudioShare(new DDCallback<Object>() {
                @Override
                public void onFail(ConfError error) {
                    audioSharing = false;
                    CallbackDispatcher.notifyFail(callback, error);
                }

                @Override
                public void onSuccess(Object result) {
                    // The caller hears of success before observers do, and a failure reaches no
                    // observer.
                    CallbackDispatcher.notifySuccess(callback, result);
                    notifyAudioShareObservers(true);
                }
            });
        } else {
            CallbackDispatcher.notifyFail(callback, ConfError.illegalState("no screen caster"));
        }
    }

    @Override
    public void startScreenCast(ScreenCaster.ScreenCastParam parameter, final DDCallback callback) {
        if (null == parameter) {
            CallbackDispatcher.notifyFail(callback, ConfError.invalidParams("invalid params"));
            return;
        }

        // Checks run in this order: a null parameter fails as invalid params even on a destroyed
        // service, then the destroyed check, then the busy check.
        if (checkDestroyed(callback)) {
            return;
        }

        if (screencasting) {
            CallbackDispatcher.notifyFail(callback, ConfError.illegalState("already screen casting"));
            return;
        }

        LiveEngine.log("ScreencastServiceImpl", "start screen cast");

        screencasting = true;
        // Example: if the camera is open at start, cameraWasOpen becomes true, so success hides
        // the video and a later stop brings it back.
        cameraWasOpen = session.isCameraOpen();
        if (screenCaster != null) {
            screenCaster.startScreenCast(parameter, new DDCallback() {
                @Override
                public void onFail(ConfError error) {
                    LiveEngine.log("ScreencastServiceImpl", "start screen cast failed " + ConfError.describe(error));
                    screencasting = false;
                    CallbackDispatcher.notifyFail(callback, error);
                }

                @Override
                public void onSuccess(Object result) {
                    // The service may have been destroyed while the caster was starting; if so,
                    // camera, publish state and observers are left untouched.
                    if (ScreencastServiceImpl.this.checkDestroyed(callback)) {
                        return;
                    }

                    LiveEngine.log("ScreencastServiceImpl", "start screen cast success ");
                    if (cameraWasOpen) {
                        // Multi-link sessions go through muteSelf with false, the opposite of the
                        // true used in stop; other sessions switch the camera off entirely.
                        if (session.isMultiLink()) {
                            session.muteSelf(ILiveSession.MuteType.VIDEO, false);
                        } else {
                            session.toggleCamera(false, LiveMember.StateCause.Other);
                        }
                    }

                    if (null != session.getSelf()) {
                        session.getSelf().setPublishState(LiveMember.PublishState.ScreenPublished);
                    }
                    LiveEngine.log("ScreencastServiceImpl", "startScreencast notifyScreencast");
                    notifyScreencastObservers(true);
                    CallbackDispatcher.notifySuccess(callback, null);
                }
            });
        } else {
            screencasting = false;
            CallbackDispatcher.notifyFail(callback, ConfError.illegalState("no screen caster"));
        }

    }

    @Override
    public synchronized void startScreencast(Intent projection, final DDCallback callback) {
        // Wraps a bare projection intent into cast params, with every other field left at its
        // default.
        ScreenCaster.ScreenCastParam parameter = new ScreenCaster.ScreenCastParam();
        parameter.permissionIntent = projection;
        startScreenCast(parameter, callback);
    }


    @Override
    public void stopAudioShare() {
        // Returns without notifying when unsupported, so observers hear false only when the
        // feature exists.
        if (!isSupportAudioShare()) {
            return;
        }
        LiveEngine.log("ScreencastServiceImpl", "ScreenCastAudio stopAudioShare");
        if (screenCaster != null) {
            // Unlike start, the flag is cleared and observers are told right away, without waiting
            // for the caster.
            screenCaster.disableAudioShare();
        }
        audioSharing = false;
        notifyAudioShareObservers(false);
    }

    @Override
    public synchronized void stopScreencast() {
        LiveEngine.log("ScreencastServiceImpl", "stop screen cast");

        screenCaster.stopScreenCast();
        if (cameraWasOpen) {
            // restore the camera that was switched off when the screen cast started
            if (session.isMultiLink()) {
                session.muteSelf(ILiveSession.MuteType.VIDEO, true);
            } else {
                session.toggleCamera(true, LiveMember.StateCause.Other);
            }

            // Reset so that the camera choice of one cast never carries over to the next.
            cameraWasOpen = false;
        }

        if (null != session.getSelf()) {
            // Publish state returns to camera publish whether or not the camera was reopened.
            session.getSelf().setPublishState(LiveMember.PublishState.CameraPublish);
        }
        screencasting = false;
        // Ending the cast also clears audio share locally, but only screencast observers are told
        // here.
        audioSharing = false;
        LiveEngine.log("ScreencastServiceImpl", "stopScreencast notifyScreencast");
        notifyScreencastObservers(false);
    }

    public final void notifyAudioShareObservers(boolean enabled) {
        // Observers run on whichever thread called notify, including the caster's callbacks.
        for (AudioShareObserver l : audioShareObservers) {
            if (l != null) {
                l.onAudioShareChange(enabled);
            }
        }
    }

    public final void notifyScreencastObservers(boolean enabled) {
        for (ScreencastObserver l : screencastObservers) {
            if (l != null) {
                l.onScreencastChange(enabled);
            }
        }
    }

    @Override
    public void requestScreenSharing(final DDCallback<Boolean> callback) {
    }

    @Override
    public boolean isAudioSharing() {
        return audioSharing;
    }

    @Override
    public boolean isScreencasting() {
        return screencasting;
    }

    @Override
    public boolean isSupportAudioShare() {
        // Support depends only on the global feature checker, not on this session or its caster.
        return ConfFeatureChecker.isAudioShareSupported();

    }


}
