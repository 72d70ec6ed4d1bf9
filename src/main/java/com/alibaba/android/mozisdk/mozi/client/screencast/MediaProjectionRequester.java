/*
 * Drives a screen-capture request from the caller's parameters to a projection intent that is
 * handed back through the callback. requestScreenCast either uses a permission intent the caller
 * already supplied or adds a permission fragment to the host activity. It then calls
 * startWithNotification, which reports success at once unless a foreground service is required, in
 * which case it starts and binds the service with a notification first. The requesting flag is
 * shared by these asynchronous steps. cancelRequest clears it and stops the service, and each
 * later callback checks it so that a late result becomes a "canceled" failure.
 */
package com.alibaba.android.mozisdk.mozi.client.screencast;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;

import unnamed.ConfError;
import unnamed.CallbackDispatcher;
import unnamed.ServiceUtils;

public class MediaProjectionRequester {
    /**
     * Used to start, bind and stop the service and to read the app's target SDK version.
     */
    public Context context;
    /**
     * 屏幕共享是否正在请求中
     */
    public boolean requesting;

    public MediaProjectionRequester(Context context) {
        this.context = context;
    }

    /**
     * start screen cast service with notification and listener
     */
    public final void startWithNotification(
            @Nullable NotificationFactory notificationFactory,
            @NonNull final Intent intent,
            final DDCallback<Intent> callback) {
        // 非必须前台服务
        if (!isForegroundServiceRequired()) {
            // The device or the target SDK is below Q, so the intent is passed on unchanged and no
            // service is started.
            CallbackDispatcher.dispatchSuccess(callback, intent);
            return;
        }

        // 需要前台服务，但没有notification
        Notification notification = notificationFactory == null ? null :
                notificationFactory.createScreenCastNotification();
        // On Q and above, a null factory or a factory that returns null both end here, before any
        // service is started.
        if (notification == null) {
            String errorMessage = "notification is necessary for screen cast foreground service with target sdk >= 29";
            CallbackDispatcher.dispatchFailure(callback, ConfError.fromMessage(errorMessage));
            return;
        }

        // 要求前台服务
        startForegroundService(notification, new DDCallback() {
            @Override
            public void onSuccess(Object result) {
                // 防止回调调用时用户已经取消了本次截屏请求
                if (!requesting) {
                    // Cancel can arrive while the service is being bound, so the service that was
                    // just started is stopped again before the failure is reported.
                    stopService();
                    CallbackDispatcher.dispatchFailure(callback, ConfError.fromMessage("screen cast request canceled"));
                    return;
                }
                CallbackDispatcher.dispatchSuccess(callback, intent);
            }

            @Override
            public void onFail(ConfError error) {
                CallbackDispatcher.dispatchFailure(callback, error);
            }
        });
    }

    /**
     * request screen cast permission by fragment
     */
    public final void requestPermission(@NonNull final ScreenCaster.ScreenCastParam params, final DDCallback<Intent> callback) {
        // Without an activity there is no fragment manager to host the permission fragment.
        if (params.activity == null) {
            String errorMessage = "need activity to request screen cast permission";
            CallbackDispatcher.dispatchFailure(callback, ConfError.invalidParam(errorMessage));
            return;
        }
        DDLog.e("MediaProjectionRequester", "request screen cast permission");
        // 通过Fragment请求权限
        ScreenCastPermissionFragment fragment = new ScreenCastPermissionFragment();
        fragment.setPermissionCallback(new ScreenCastPermissionFragment.PermissionCallback() {
            @Override
            public void onGranted(Intent data) {
                DDLog.e("MediaProjectionRequester", "screen cast permission granted");
                CallbackDispatcher.dispatchSuccess(callback, data);
            }

            @Override
            public void onDenied() {
                DDLog.e("MediaProjectionRequester", "screen cast permission denied");
                CallbackDispatcher.dispatchFailure(callback, ConfError.fromMessage("screen cast permission denied"));
            }
        });
        // Container id 0 adds the fragment with no view, and commitAllowingStateLoss lets the
        // commit go ahead even after the activity has saved its state.
        params.activity.getSupportFragmentManager()
                // Fragment监听授权回调结果
                .beginTransaction().add(0, fragment, "mcs_screen_cast_permission_request")
                .commitAllowingStateLoss();
    }

    /**
     * start foreground service
     */
    public final void startForegroundService(@NonNull Notification notification,
                                             DDCallback callback) {
        Intent intent = new Intent(context, ScreenCastAppService.class);
        // 传递Notification给Service，让Service在API29后启动为前台服务
        intent.putExtra("mcs_notification", notification);
        // Started before binding so that the service keeps running after the unbind below; the
        // bind only signals that the service is up.
        ServiceUtils.startService(context, intent, null);
        // Flags 0 omit BIND_AUTO_CREATE, so the bind only connects to the service started above.
        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Unbinds on the first connection and reports success. A disconnect after that is
                // ignored.
                context.unbindService(this);
                CallbackDispatcher.dispatchSuccess(callback, null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, 0);
    }

    public final boolean isForegroundServiceRequired() {
        // Both must hold: a target of Q on a device below Q gives false, and so does a lower
        // target on a Q or newer device.
        boolean targetsQOrHigher = ServiceUtils.getTargetSdkVersion(context) >= Build.VERSION_CODES.Q;
        boolean runsOnQOrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        return targetsQOrHigher && runsOnQOrHigher;
    }

    public final void stopService() {
        // Uses the same condition as the start path, because the service is only started when this
        // returns true.
        if (isForegroundServiceRequired()) {
            Intent intent = new Intent(context, ScreenCastAppService.class);
            context.stopService(intent);
        }
    }
    /**
     * call this method to start screen cast
     */
    public void requestScreenCast(@NonNull ScreenCaster.ScreenCastParam params, @Nullable final DDCallback<Intent> callback) {
        // Checked despite the @NonNull annotation; a null param fails with invalidParam instead of
        // throwing.
        if (params == null) {
            String errorMessage = "invalid screen cast param";
            CallbackDispatcher.dispatchFailure(callback, ConfError.invalidParam(errorMessage));
            return;
        }

        Intent permissionIntent = params.permissionIntent;
        // Each path needs one of these: the intent skips the fragment, and the fragment needs the
        // activity.
        if (permissionIntent == null && params.activity == null) {
            String errorMessage = "screen cast need an permission intent or host activity to grant permission";
            CallbackDispatcher.dispatchFailure(callback, ConfError.invalidParam(errorMessage));
            return;
        }

        // Set before either asynchronous path begins, so that a cancelRequest made during either
        // path is seen by its callbacks.
        requesting = true;
        if (permissionIntent != null) {
            startWithNotification(params.notificationFactory, params.permissionIntent, callback);
        } else {
            requestPermission(params, new DDCallback<Intent>() {
                @Override
                public void onSuccess(Intent result) {
                    // 防止异步获取权限期间用户已经取消此次截屏请求
                    if (!requesting) {
                        // No service has been started on this path yet, so there is nothing to
                        // stop before failing.
                        CallbackDispatcher.dispatchFailure(callback, ConfError.fromMessage("screen cast request canceled"));
                        return;
                    }
                    startWithNotification(params.notificationFactory, result, callback);
                }

                @Override
                public void onFail(ConfError error) {
                    CallbackDispatcher.dispatchFailure(callback, error);
                }
            });
        }
    }

    /**
     * call this method to cancel a screen cast request
     */
    public void cancelRequest() {
        // Pending callbacks see the cleared flag and fail as canceled; stopService covers a
        // service that has already been started.
        requesting = false;
        stopService();
    }
}
