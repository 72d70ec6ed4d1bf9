/*
 * Runs screen casting for a conference client: it checks a cast request and gets a MediaProjection
 * permission intent, either from the caller or through a headless fragment on the host activity.
 * When both the app's target SDK and the device are at 29/Q or above, it first starts and binds
 * ScreenCastAppService. It then hands the intent to the client's ScreenCapture component and
 * publishes on the "screen-cast" channel. Audio sharing drives a ScreenCastAudioRecordMultiProcess
 * component with either the stored intent or the video capture's projection id. screenCastPending
 * is set by startScreenCast and cleared by releaseScreenCast, so steps that finish after a stop
 * report cancellation instead of going on.
 */
package com.alibaba.android.mozisdk.mozi.client.screencast;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.mozisdk.mozi.client.McsClientInternal;
import com.alibaba.android.mozisdk.mozi.client.capture.ScreenCapture;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;

import owt.base.api.IAudioRecordThread;
import owt.conference.api.IScreenVideoCapture;

import unnamed.AndroidUtils;
import unnamed.BaseScreenCaster;
import unnamed.CallbackDispatcher;
import unnamed.ClientHelper;
import unnamed.ConfError;
import unnamed.PublishResult;
import unnamed.StringUtils;

public class McsScreenCaster extends BaseScreenCaster implements ScreenCaster {

    private static final String TAG = "McsScreenCaster";

    private static final String CHANNEL_ID = "screen-cast";

    public Context context;
    public McsClientInternal client;
    /**
     * Set by startVideoCapture even if capture then fails, read by enableAudioShare and cleared to
     * null at the end of releaseScreenCast.
     */
    public Intent mediaProjectionIntent;
    public MediaProjection.Callback projectionCallback;
    /**
     * Cancellation flag read by the permission callback and the service-connected callback; only
     * releaseScreenCast clears it.
     */
    public boolean screenCastPending;
    /**
     * Non-null while this caster holds a binding to the cast service; stopAppService unbinds it
     * and resets it to null.
     */
    private ServiceConnection serviceConnection;

    public McsScreenCaster() {}

    @Override
    public void attachClient(@NonNull McsClientInternal client) {
        // The context is taken from the client only when it has one; otherwise the service and
        // SDK-check methods depend on a context supplied through the deprecated constructor or
        // setContext.
        super.attachClient(client);
        this.client = client;
        if (ClientHelper.hasContext(client)) {
            setContext(this.client.getContext());
        }
    }

    @Deprecated
    public McsScreenCaster(@NonNull Context context) {
        setContext(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAppService();
    }

    @Override
    public void startScreenCast(@NonNull ScreenCastParam param, @Nullable final DDCallback callback) {
        if (param == null) {
            CallbackDispatcher.fail(callback, ConfError.createInvalid("invalid screen cast param"));
            return;
        }
        // Either a ready permission intent or an activity that can host the permission fragment is
        // required; the intent is preferred when both are given.
        if (param.permissionIntent == null && param.activity == null) {
            CallbackDispatcher.fail(callback,
                    ConfError.createInvalid("screen cast need an permission intent or host activity to grant permission"));
            return;
        }
        // Set before any asynchronous step so that a stopScreenCast during the permission dialog
        // or the service start can cancel the rest.
        this.screenCastPending = true;
        if (param.permissionIntent != null) {
            startForegroundCast(param.notificationFactory, param.permissionIntent, callback);
        } else {
            requestPermission(param, new DDCallback<Intent>() {
                @Override
                public void onSuccess(Intent intent) {
                    // Permission may be granted after the cast was stopped; the grant is then
                    // reported as a cancellation rather than starting capture.
                    if (!screenCastPending) {
                        CallbackDispatcher.fail(callback, ConfError.create("screen cast request canceled"));
                        return;
                    }
                    startForegroundCast(param.notificationFactory, intent, callback);
                }

                @Override
                public void onFail(ConfError error) {
                    CallbackDispatcher.fail(callback, error);
                }
            });
        }
    }

    public final void requestPermission(@NonNull final ScreenCastParam param, final DDCallback callback) {
        if (param.activity == null) {
            CallbackDispatcher.fail(callback, ConfError.createInvalid("need activity to request screen cast permission"));
            return;
        }
        DDLog.e(TAG, "request screen cast permission");
        // The fragment is added with container id 0, so it has no view and only runs the
        // permission request and reports back through the callback.
        ScreenCastPermissionFragment fragment = new ScreenCastPermissionFragment();
        fragment.setPermissionCallback(new ScreenCastPermissionFragment.PermissionCallback() {
            @Override
            public void onGranted(Intent intent) {
                DDLog.e(TAG, "screen cast permission granted");
                CallbackDispatcher.success(callback, intent);
            }

            @Override
            public void onDenied() {
                DDLog.e(TAG, "screen cast permission denied");
                CallbackDispatcher.fail(callback, ConfError.create("screen cast permission denied"));
            }
        });
        FragmentTransaction transaction =
                param.activity.getSupportFragmentManager().beginTransaction();
        transaction.add(0, fragment, "mcs_screen_cast_permission_request");
        // Committing while allowing state loss lets the request go ahead even if the activity has
        // already saved its state.
        transaction.commitAllowingStateLoss();
    }

    public final void startForegroundCast(@Nullable NotificationFactory factory,
                                     @NonNull final Intent intent,
                                     final DDCallback callback) {
        // Below the SDK threshold no foreground service is used, and capture starts at once with
        // the granted intent.
        if (!isForegroundServiceRequired()) {
            startVideoCapture(intent, callback);
            return;
        }
        Notification notification = null;
        if (factory != null) {
            notification = factory.createScreenCastNotification();
        }
        // A missing factory and a factory that returns null both end here, because the foreground
        // service cannot start without a notification.
        if (notification == null) {
            CallbackDispatcher.fail(callback,
                    ConfError.create("notification is necessary for screen cast foreground service with target sdk >= 29"));
            return;
        }
        startAppService(notification, new DDCallback() {
            @Override
            public void onSuccess(Object result) {
                // The service connected after releaseScreenCast cleared the flag, so the service
                // just started is stopped again and the caller gets a cancellation.
                if (!screenCastPending) {
                    stopAppService();
                    CallbackDispatcher.fail(callback, ConfError.create("screen cast request canceled"));
                    return;
                }
                startVideoCapture(intent, callback);
            }

            @Override
            public void onFail(ConfError error) {
                CallbackDispatcher.fail(callback, error);
            }
        });
    }

    @Override
    public void setCallback(MediaProjection.Callback callback) {
        this.projectionCallback = callback;
    }

    @Override
    public void stopScreenCast() {
        releaseScreenCast();
    }

    @Override
    public boolean isSupportScreenCastAudio() {
        return supportsAudioCaptureApi();
    }

    public static boolean supportsAudioCaptureApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @Override
    public void enableAudioShare(DDCallback callback) {
        startAudioShare(mediaProjectionIntent, callback);
    }

    public final void startAudioShare(Intent intent, DDCallback callback) {
        startAudioCapture(intent, callback);
    }

    @Override
    public void disableAudioShare() {
        ScreenCastAudioRecordMultiProcess screenCastAudioRecord = client.componentManager()
                .getComponent(ScreenCastAudioRecordMultiProcess.class);
        if (screenCastAudioRecord != null) {
            screenCastAudioRecord.setEnabled(false);
        }
    }

    public final void startAudioCapture(Intent intent, DDCallback callback) {
        // Audio capture needs the Android Q playback capture API; on older devices the callback
        // fails at once.
        if (!isSupportScreenCastAudio()) {
            DDLog.e(TAG, "startScreenCastAudio not support");
            CallbackDispatcher.fail(callback, ConfError.create("startScreenCastAudio not support"));
            return;
        }
        ScreenCapture screenCapture = client.componentManager().getComponent(ScreenCapture.class);
        // Stays empty if no video capture is running; audio recording then depends on the intent
        // alone.
        String screenCaptureMediaProjectionId = "";
        if (screenCapture == null) {
            DDLog.warn(TAG, "startScreenCastAudio ScreenCapture null");
        } else {
            screenCaptureMediaProjectionId = screenCapture.getMediaProjectionId();
        }
        // At least one source is required: the projection id of the running video capture, or a
        // permission intent. For example, after releaseScreenCast the intent is null, so the id
        // must be non-empty.
        if (StringUtils.isEmpty(screenCaptureMediaProjectionId) && intent == null) {
            CallbackDispatcher.fail(callback, ConfError.create("startScreenCastAudio mediaProjection intent both null"));
            return;
        }
        ScreenCastAudioRecordMultiProcess screenCastAudioRecord = client.componentManager()
                .getComponent(ScreenCastAudioRecordMultiProcess.class);
        if (screenCastAudioRecord != null) {
            screenCastAudioRecord.startRecording(intent, screenCaptureMediaProjectionId,
                    44100, 1, new DDCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            CallbackDispatcher.success(callback, result);
                        }

                        @Override
                        public void onFail(ConfError error) {
                            CallbackDispatcher.fail(callback, error);
                        }
                    });
            // The recorder is enabled right after startRecording is called, without waiting for
            // its callback; disableAudioShare reverses only this flag.
            screenCastAudioRecord.setEnabled(true);
        } else {
            CallbackDispatcher.fail(callback, ConfError.create("startScreenCastAudio ScreenCastAudioRecord null"));
        }

    }

    public final void stopAudioRecord() {
        ScreenCastAudioRecordMultiProcess screenCastAudioRecord = client.componentManager()
                .getComponent(ScreenCastAudioRecordMultiProcess.class);
        if (screenCastAudioRecord != null) {
            screenCastAudioRecord.stopRecording();
        }
    }

    /**
     * The intent is stored before the component checks, so enableAudioShare can reuse it later.
     */
    public final void startVideoCapture(Intent intent, DDCallback callback) {
        this.mediaProjectionIntent = intent;
        ScreenCapture screenCapture = client.componentManager()
                .getComponent(ScreenCapture.class);
        if (screenCapture == null) {
            CallbackDispatcher.fail(callback, ConfError.create("no screen capture component"));
            return;
        }
        // A previously set projection callback is handed to the capture component before the
        // intent, so it is in place when capture starts.
        if (projectionCallback != null) {
            screenCapture.setCallback(projectionCallback);
        }
        screenCapture.setMediaProjectionIntent(intent);
        try {
            screenCapture.startCapture();
        } catch (Throwable t) {
            ConfError error = ConfError.create("start screen exception");
            DDLog.error(TAG, ConfError.getMessage(error), t);
            CallbackDispatcher.fail(callback, error);
            return;
        }
        // Publishing starts only after startCapture returns without throwing; the caller's
        // callback completes with the publish result.
        client.getPublisher()
                .startPublish(CHANNEL_ID, true, false, true,
                        new DDCallback<PublishResult>() {
                            @Override
                            public void onSuccess(PublishResult result) {
                                DDLog.e(TAG, "start screen cast success");
                                CallbackDispatcher.success(callback, null);
                            }

                            @Override
                            public void onFail(ConfError error) {
                                DDLog.e(TAG,
                                        "start screen cast failed, " + ConfError
                                                .getMessage(error));
                                CallbackDispatcher.fail(callback, error);
                            }
                        });
    }

    public final void releaseScreenCast() {
        // Cleared first so that permission or service callbacks still in flight see the
        // cancellation and stop.
        this.screenCastPending = false;
        ScreenCapture screenCapture = null;
        ScreenCastAudioRecordMultiProcess audioRecord = null;
        String audioMediaProjectionId = null;
        // The audio recorder is consulted only where audio capture is supported; on older devices
        // audioRecord stays null and only video is stopped.
        if (isSupportScreenCastAudio()) {
            audioRecord = client.componentManager()
                    .getComponent(ScreenCastAudioRecordMultiProcess.class);
            if (audioRecord != null) {
                audioMediaProjectionId = audioRecord.getMediaProjectionId();
            }
        }
        screenCapture = client.componentManager()
                .getComponent(ScreenCapture.class);
        String videoMediaProjectionId = null;
        if (screenCapture != null) {
            videoMediaProjectionId = screenCapture.getMediaProjectionId();
        }
        IAudioRecordThread.MediaProjectionStopInterceptor audioInterceptor = null;
        IScreenVideoCapture.MediaProjectionStopInterceptor videoInterceptor = null;
        // If both components report the same id, for example "p1", one projection serves both, and
        // a shared helper coordinates its stop. If the ids differ or the audio id is null, no
        // interceptors are installed.
        if (audioMediaProjectionId != null && audioMediaProjectionId.equals(videoMediaProjectionId)) {
            DDLog.e(TAG, "audioMediaProjection and videoMediaProjection same");
            final MediaProjectionStopHelper helper =
                    new MediaProjectionStopHelper(audioMediaProjectionId, audioRecord, screenCapture);

            // Each interceptor reports its own side's finish to the helper instead of letting that
            // side stop the shared projection.
            audioInterceptor = new IAudioRecordThread.MediaProjectionStopInterceptor() {

                @Override
                public boolean onMediaProjectionNeedStop(String mediaProjectionId) {
                    helper.finishAudio();
                    return true;
                }
            };

            videoInterceptor = new owt.conference.api.IScreenVideoCapture.MediaProjectionStopInterceptor() {

                @Override
                public boolean onMediaProjectionNeedStop(String mediaProjectionId) {
                    helper.finishVideo();
                    return true;
                }
            };
        }
        // Interceptors are installed before the stop calls so that they are in place when stopping
        // triggers them.
        if (audioRecord != null) {
            if (audioInterceptor != null) {
                audioRecord.setMediaProjectionStopInterceptor(audioInterceptor);
            }
            stopAudioRecord();
        }

        if (screenCapture != null) {
            if (videoInterceptor != null) {
                screenCapture.setMediaProjectionStopInterceptor(videoInterceptor);
            }
            screenCapture.stopCapture();
        }
        // The channel is unpublished after both captures stop, then the service is stopped, and
        // the intent is dropped so a later audio share cannot reuse it.
        client.getPublisher().stopPublish(CHANNEL_ID);
        stopAppService();
        mediaProjectionIntent = null;
    }

    /**
     * Stops a media projection shared by audio and video capture only after both have finished.
     */
    public static class MediaProjectionStopHelper {

        /**
         * Set by finishAudio, read by both finish methods; volatile as well as guarded by the
         * object's lock.
         */
        public volatile boolean audioFinished = false;

        /**
         * Video counterpart of audioFinished, set by finishVideo.
         */
        public volatile boolean onVideoFinish = false;


        /**
         * Cleared to "" once the projection has been stopped, so a repeated finish call does
         * nothing.
         */
        public String projectionId;

        public ScreenCapture videoCapture;

        public ScreenCastAudioRecordMultiProcess audioProcess;

        public MediaProjectionStopHelper(String projectionId,
                                          ScreenCastAudioRecordMultiProcess audioProcess,
                                          ScreenCapture videoCapture) {
            this.projectionId = projectionId;
            this.audioProcess = audioProcess;
            this.videoCapture = videoCapture;
        }

        /**
         * Trace: if video finishes first, finishVideo sets its flag and returns. The later
         * finishAudio then sees both flags set, has the audio process stop the projection, and
         * clears the id. Whichever side finishes second does the stop through its own component.
         */
        public synchronized void finishAudio() {
            this.audioFinished = true;
            DDLog.e(TAG, "MediaProjectionStopHelper onAudioFinish");
            // An empty id means the projection was already stopped here, or none was given, so
            // only the flag is recorded.
            if (StringUtils.isEmpty(projectionId)) {
                return;
            }
            if (this.audioFinished && this.onVideoFinish) {
                if (audioProcess != null) {
                    audioProcess.stopMediaProjection();
                }
                DDLog.e(TAG, "MediaProjectionStopHelper mediaProjection stop");
                this.projectionId = "";
            }
        }

        /**
         * Mirror of finishAudio; synchronized on the same helper so the two sides cannot both see
         * the other unfinished, or both stop the projection.
         */
        public synchronized void finishVideo() {
            this.onVideoFinish = true;
            DDLog.e(TAG, "MediaProjectionStopHelper onVideoFinish");
            if (StringUtils.isEmpty(projectionId)) {
                return;
            }
            if (this.audioFinished && this.onVideoFinish) {
                if (videoCapture != null) {
                    videoCapture.stopMediaProjection();
                }
                DDLog.e(TAG, "MediaProjectionStopHelper mediaProjection stop");
                this.projectionId = "";
            }
        }
    }

    public final void setContext(@NonNull Context context) {
        this.context = context;
    }

    public final void stopAppService() {
        // Unbinding comes before stopping, and the field is reset so a second call does not unbind
        // twice.
        if (serviceConnection != null) {
            context.unbindService(serviceConnection);
            serviceConnection = null;
        }
        // Stops the service only under the same condition that startForegroundCast used to decide
        // whether to start it.
        if (isForegroundServiceRequired()) {
            Intent intent = new Intent(context, ScreenCastAppService.class);
            context.stopService(intent);
        }
    }

    public final boolean isForegroundServiceRequired() {
        // Both the app's declared target SDK and the running device must be at 29/Q or above.
        return AndroidUtils.getTargetSdkVersion(context) >= 29 &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public final void startAppService(@NonNull Notification notification, DDCallback callback) {
        Intent intent = new Intent(context, ScreenCastAppService.class);
        // The notification travels to the service as the "mcs_notification" extra.
        intent.putExtra("mcs_notification", notification);
        AndroidUtils.startService(context, intent, null);
        // An existing binding is released before it is replaced, so only one connection is held at
        // a time.
        if (serviceConnection != null) {
            context.unbindService(serviceConnection);
        }
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder iBinder) {
                // Success is reported on connection, which is the signal startForegroundCast waits
                // for before starting capture.
                CallbackDispatcher.success(callback, null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        // Binding with flags 0 does not create the service; the connection is made to the instance
        // started just above.
        context.bindService(intent, serviceConnection, 0);
    }
}
