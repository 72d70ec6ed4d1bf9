/*
 * Wraps a screen-audio record thread obtained from the client's video capture factory and controls
 * the device audio mode around it. On attach it keeps the context and AudioManager only when
 * screen cast applies to the client. startRecording saves the current audio mode, forces
 * MODE_NORMAL, creates the thread, applies any enabled state set earlier and starts it.
 * stopRecording restores the saved mode and drops the thread. A null recordThread means no
 * recording is active, and the forwarding methods only act when it is non-null.
 */
package com.alibaba.android.mozisdk.mozi.client.screencast;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.mozisdk.mozi.client.McsClientInternal;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;

import owt.base.ActionCallback;
import owt.base.OwtError;
import owt.base.api.IAudioRecordThread;

import unnamed.AudioModeUtils;
import unnamed.BaseMcsPlugin;
import unnamed.CallbackDispatcher;
import unnamed.ConfError;
import unnamed.ScreenCastUtils;

public class ScreenCastAudioRecordMultiProcess extends BaseMcsPlugin {
    public Context context;
    /**
     * Set by initContext; the audio-mode save and restore read and write through it.
     */
    public AudioManager audioManager;
    /**
     * Non-null only from startRecording until stopRecording, and it doubles as the "recording"
     * flag.
     */
    @Nullable
    public IAudioRecordThread recordThread = null;
    // -2 表示当前没有保存的audioMode
    public int savedAudioMode = -2;
    /**
     * Stays null until setEnabled is called; while null, startRecording leaves the new thread's
     * default enabled state untouched.
     */
    @Nullable
    private Boolean requestedEnabled = null;

    public ScreenCastAudioRecordMultiProcess() {
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        requestedEnabled = enabled;
        // The enabled state is forwarded to an existing thread. A thread created later receives
        // it in startRecording.
        if (recordThread != null) {
            recordThread.enable(enabled);
        }
    }

    @Override
    public void onAttached(@NonNull McsClientInternal mClient) {
        super.onAttached(mClient);
        // When screen cast does not apply, context and audioManager stay null.
        if (ScreenCastUtils.shouldUseScreenCast(mClient)) {
            initContext(mClient.getContext());
        }
    }

    public String getMediaProjectionId() {
        if (recordThread != null) {
            return recordThread.getMediaProjectionId();
        }
        // Returns an empty string when no thread exists.
        return "";
    }

    public final void initContext(@NonNull Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 恢复录制前保存的audioMode
     */
    public final void restoreAudioMode() {
        DDLog.e("ScreenCastAudioRecordMultiProcess", "ScreencastAudioRecord stopRecording setMode:" + savedAudioMode);
        // The sentinel check and reset mean a second restore does nothing and cannot reapply an
        // old mode.
        if (savedAudioMode != -2) {
            AudioModeUtils.setMode(audioManager, savedAudioMode);
            savedAudioMode = -2;
        }
    }

    public final void setRecordingAudioMode() {
        // Saved before MODE_NORMAL is forced so that restoreAudioMode can put it back.
        // startRecording only calls this when no thread exists, so a saved mode is not overwritten
        // by a second start.
        savedAudioMode = AudioModeUtils.getMode(audioManager);
        DDLog.e("ScreenCastAudioRecordMultiProcess", "ScreencastAudioRecord startRecording getMode:" + savedAudioMode);
        // 设置当前录制状态的audioMode
        AudioModeUtils.setModeForced(audioManager, AudioManager.MODE_NORMAL, false);
    }

    public boolean setMediaProjectionStopInterceptor(IAudioRecordThread.MediaProjectionStopInterceptor interceptor) {
        if (recordThread != null) {
            recordThread.setMediaProjectionStopInterceptor(interceptor);
            return true;
        }
        // With no thread the interceptor is dropped, not stored, and the caller learns this from
        // the false result.
        return false;
    }

    /**
     * 进行录制音频
     */
    public void startRecording(Intent screenCastIntent, String mediaProjectionId, int vWidth, int vHeight, final DDCallback callback) {
        DDLog.info("ScreenCastAudioRecordMultiProcess", "ScreencastAudioRecord startRecording");
        if (recordThread != null) {
            DDLog.info("ScreenCastAudioRecordMultiProcess", "ScreencastAudioRecord startRecording twice");
            // A second start reports success at once, creates no new thread and does not touch the
            // audio mode.
            CallbackDispatcher.dispatchSuccess(callback, null);
            return;
        }
        setRecordingAudioMode();
        // The callback belongs to the thread, and success or failure reaches the caller from it
        // later. A failure keeps only the error message.
        recordThread = getClient().getOwtClient().getVideoCaptureFactory().getScreenAudioRecordThread(context, screenCastIntent, mediaProjectionId, vWidth, vHeight, new ActionCallback() {
            @Override
            public void onSuccess(Object result) {
                CallbackDispatcher.dispatchSuccess(callback, null);
            }

            @Override
            public void onFailure(OwtError error) {
                CallbackDispatcher.dispatchFailure(callback, ConfError.fromMessage(error.errorMessage));
            }
        });
        // The thread is told not to set the audio mode; this class saves and restores the mode
        // around the thread's life.
        recordThread.enableSetMode(false);
        if (requestedEnabled != null) {
            // Applies an enabled state that was set before this thread existed.
            recordThread.enable(requestedEnabled);
        }
        recordThread.start();
    }

    public void stopMediaProjection() {
        if (recordThread != null) {
            recordThread.stopMediaProjection();
        }
    }

    public void stopRecording() {
        DDLog.info("ScreenCastAudioRecordMultiProcess", "ScreencastAudioRecord stopRecording");
        if (recordThread == null) {
            DDLog.info("ScreenCastAudioRecordMultiProcess", "ScreencastAudioRecord stopRecording do nothing");
            // Calling it before a start, or a second time, does nothing.
            return;
        }
        // The mode is restored before the thread stops, and the field is cleared afterwards so
        // that a later startRecording creates a new thread.
        restoreAudioMode();
        recordThread.stopThread();
        recordThread = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the plugin ends any active recording and restores the audio mode.
        stopRecording();
    }

    @Deprecated
    public ScreenCastAudioRecordMultiProcess(@NonNull Context context) {
        // Sets the context directly, without the screen-cast check done in onAttached.
        initContext(context);
    }
}
