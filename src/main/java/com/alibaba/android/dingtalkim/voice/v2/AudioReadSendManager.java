/*
 * Periodically moves recorded audio out of an AudioBuffer and sends it, fragment by fragment,
 * through a TranscribeClient on a single scheduled worker thread. start2 can take transient audio
 * focus, then schedules sendPending every sendIntervalMs. Each pass posts a net-state report to
 * the main thread, drains the buffer and sends every fragment; a send's success callback marks it
 * sent and may complete a pending stop. stop shuts the executor down and waits up to 6 seconds on
 * another thread, then does one forced final drain, and stopDone fires once the buffer reports
 * everything sent. stop only flushes if start2 has created the executor first.
 */
package com.alibaba.android.dingtalkim.voice.v2;

import android.media.AudioManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.android.dingtalkbase.net.NetState;
import com.alibaba.android.dingtalkim.voice.BaseVoiceTranscriber;
import com.alibaba.android.dingtalkim.voice.v3.OnNetStateChangeListener;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.audio.AudioMagician;
import com.alibaba.doraemon.audio.AudioMagicianEx;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityUtils;
import unnamed.AppContextHolder;
import unnamed.AudioBuffer;
import unnamed.AudioLog;
import unnamed.ChatConfig;
import unnamed.Logger2;
import unnamed.MainHandler;
import unnamed.TranscribeClient;

/**
 * @描述 读取Audio数据的线程管理类和对应的发送
 */
public class AudioReadSendManager {

    /**
     * These flags are read from ChatConfig once, at construction, so later config changes do not
     * affect an existing manager.
     */
    public final boolean audioFocusEnabled = ChatConfig.isAudioFocusEnabled();
    public final boolean finishOnIdle = ChatConfig.isFinishOnIdle();
    public final boolean fixedDelayMode = ChatConfig.isFixedDelayMode();
    /**
     * 发送出错时的回调
     */
    public OnErrorListener errorListener;
    /**
     * stop完成时的回调
     */
    @Nullable
    public StopFuture stopFuture;

    /**
     * 发送线程池
     */
    public ScheduledExecutorService executor;
    /**
     * 发送完成时的回调监听
     */
    public SendCompleteCallback completeCallback;
    /**
     * 发送对象持有的网络模块客户端
     */
    @NonNull
    public final TranscribeClient client;
    /**
     * 暂时的缓冲区
     */
    @NonNull
    public final AudioBuffer buffer;
    /**
     * 音频采集器
     */
    public final AudioMagician recorder;
    /**
     * 发送间隔 单位ms
     */
    public final int sendIntervalMs;

    /**
     * Optional; when it is null, reportNetState returns without reporting.
     */
    public OnNetStateChangeListener netStateListener;

    /**
     * Focus changes are only logged, so losing focus neither pauses recording nor stops sending.
     */
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> {
        AudioLog.log("AudioReadSendManager", "audio focus change " + focusChange);
    };

    /**
     * @param cid              转文字会话id
     * @param client           网络模块持有对象
     * @param sendIntervalMs   发送间隔 单位ms
     * @param completeCallback 全部发送完成时的回调对象
     */
    public AudioReadSendManager(@NonNull String cid, @NonNull TranscribeClient client, int sendIntervalMs, @NonNull SendCompleteCallback completeCallback) {
        this.buffer = new AudioBuffer(cid);
        this.client = client;
        this.sendIntervalMs = sendIntervalMs;
        this.completeCallback = completeCallback;

        // recorder is only queried through isRecording, which decides when sending is finished and
        // whether send failures are reported.
        this.recorder = (AudioMagicianEx) Doraemon.getArtifact("AUDIOEX");
    }

    /**
     * Runs on the main thread via checkNetState and reports on every call, even when the state is
     * unchanged; for example a pendingSize of 6144 gives WEAK_NET and 6143 gives NORMAL.
     */
    private void reportNetState(AudioBuffer buffer){
        if (netStateListener == null){
            return;
        }

        // 积压数据达到6KB时视为弱网
        if (buffer.pendingSize() >= 6144L){
            netStateListener.onNetStateChange(NetState.WEAK_NET);
        }else {
            netStateListener.onNetStateChange(NetState.NORMAL);
        }
    }

    /**
     * 从buffer取出待发送的全部片段
     *
     * @param buffer 音频缓冲区片段队列
     * @param force  停止后的最后一次读取时为true
     * @return 待发送的片段队列
     */
    @WorkerThread
    @NonNull
    public final Queue<AudioBuffer.Fragment> drainQueue(@NonNull AudioBuffer buffer, boolean force) {
        Queue<AudioBuffer.Fragment> frags = new LinkedList<>();
        // Polls until the first null, so the queue holds only what the buffer yields right now and
        // is empty when nothing is ready.
        for (AudioBuffer.Fragment f = buffer.poll(force); f != null; f = buffer.poll(force)) {
            frags.offer(f);
        }
        return frags;
    }

    @WorkerThread
    public final synchronized void sendPending(@NonNull AudioBuffer buffer, boolean force) {
        buffer.prepare();

        // The report runs later on the main thread, so it may see the buffer after this pass has
        // already drained it.
        checkNetState(buffer);


        Queue<AudioBuffer.Fragment> sendQueue = drainQueue(buffer, force);
        Logger2.log("VoiceTranscriberV2","sendQueue.size = " +sendQueue.size());
        if (!sendQueue.isEmpty()) {
            // 开始发送
            for (AudioBuffer.Fragment saq : sendQueue) {
                // The outcome of each send is handled in sendFrame's callback, not by this loop.
                sendFrame(buffer, saq);
            }
        } else {
            // 检查是否可以执行最后的回调
            if (isSendFinished()) {
                completeCallback.onSendComplete();
                // Clearing the field makes isSendFinished false from now on, so onSendComplete
                // fires at most once per manager.
                completeCallback = null;
            }
        }
    }

    public final void sendFrame(@NonNull AudioBuffer buffer, @NonNull final AudioBuffer.Fragment saq) {
        final int sequence = saq.sequence;
        byte[] data = saq.data;
        client.sendAudio(sequence, data, new BaseVoiceTranscriber.IVoiceCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                // The fragment is marked sent before finishStop runs, so it already counts toward
                // the isAllSent check.
                buffer.markSent(saq.sequence);
                if (ChatConfig.isSendGuardEnabled()) {
                    // Without the send guard the sent length is never accumulated, and the logged
                    // SentDataLength does not grow.
                    buffer.addSentLength(saq.data.length);
                }
                finishStop();

                AudioLog.log("VoiceTranscriberV2", "TransactionId=[" + client.getTransactionId() + "], Sequence=[" + sequence + "], SentDataLength=[" + buffer.getSentLength() + "]");
            }

            @Override
            public void onFail(String code, String info) {
                // Without an errorListener a failed send is dropped silently.
                if (errorListener == null) {
                    return;
                }

                if (ChatConfig.isSendGuardEnabled()) {
                    // With the guard on, failures after recording has ended are suppressed; with
                    // it off, every failure is reported.
                    if (!recorder.isRecording()) {
                        // 已经停止录音了，不回调
                        return;
                    }
                }

                errorListener.onError("VoiceTranscriberV2", "sendAudio", 404, "code = " + code + "; info = " + info);
            }
        });
    }

    /**
     * 关闭发送用的线程池
     * 在stop接口中会自动调用，不一定要手动调用
     */
    public void shutdownExecutor() {
        // After shutdown the scheduled passes stop repeating, while a pass already running
        // finishes.
        if (executor != null) {
            executor.shutdown();
        }
    }


    /**
     * 开始循环把录制数据补发
     *
     */
    public void start2() {
        // The focus requested here is abandoned in stop with the same listener object.
        if (audioFocusEnabled) {
            // 申请临时音频焦点，压制其他声音
            AudioManager am = (AudioManager) AppContextHolder.getInstance().getContext().getSystemService("audio");
            am.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        // A single named thread, so scheduled passes never run in parallel with each other.
        executor = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable r) {
                return new Thread(r, "VoiceTranscriberV2");
            }
        });

        // With a 100 ms interval and a 150 ms pass, fixed delay starts the next pass at 250 ms,
        // while fixed rate starts it at 150 ms, right after the slow one.
        if (fixedDelayMode) {
            executor.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    sendPending(buffer, false);
                }
            }, 0, sendIntervalMs, TimeUnit.MILLISECONDS);
        } else {
            executor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    sendPending(buffer, false);
                }
            }, 0, sendIntervalMs, TimeUnit.MILLISECONDS);
        }

    }

    /**
     * 停止循环发送，等待线程池结束后再发送buffer中剩余的数据
     *
     * @param stopFuture 停止完成时的回调
     */
    public void stop(@NonNull StopFuture stopFuture) {
        // Stored before shutdown, so success callbacks arriving from now on can reach stopDone
        // through finishStop.
        this.stopFuture = stopFuture;
        shutdownExecutor();
        if (audioFocusEnabled) {
            //放弃音频焦点
            AudioManager am = (AudioManager) AppContextHolder.getInstance().getContext().getSystemService("audio");
            am.abandonAudioFocus(audioFocusListener);
        }
        // The wait runs on its own thread, so stop returns to the caller at once.
        ActivityUtils.newThread("AudioReadSendManager", 1).start(new Runnable() {
            @Override
            public void run() {
                try {
                    if (executor != null) {
                        // If the executor has not finished after 6000 ms, the running pass is
                        // interrupted and the forced flush still runs.
                        if (!executor.awaitTermination(6000, TimeUnit.MILLISECONDS)) {
                            executor.shutdownNow();
                        }
                        // 发送剩余的数据
                        sendPending(buffer, true);
                    }
                } catch (InterruptedException e) {
                    // An interrupted wait skips the final flush and reports an error instead, or
                    // nothing if there is no errorListener.
                    if (errorListener == null) {
                        return;
                    }
                    errorListener.onError("VoiceTranscriberV2", "stop", 404, "Unsent frag Interrupted!");
                }
            }
        });
    }

    public void finishStop() {
        // Called after each successful send, and does nothing until stop has set stopFuture and
        // the buffer reports all fragments sent.
        if (stopFuture == null || !buffer.isAllSent()) {
            return;
        }

        Logger2.log("VoiceTranscriberV2", "stopInner executed");
        stopFuture.stopDone();
    }

    public final boolean isSendFinished() {
        // With finishOnIdle on this is always false, so sendPending never calls onSendComplete.
        return !recorder.isRecording() && completeCallback != null && !finishOnIdle;
    }

    public void setBufferLimit(int limit) {
        buffer.setLimit(limit);
    }

    public void setNetStateListener(OnNetStateChangeListener listener){
        this.netStateListener = listener;
    }

    public void setErrorListener(OnErrorListener l) {
        this.errorListener = l;
    }

    /**
     * Invoked from finishStop on whichever thread delivers the send's success callback.
     */
    public interface StopFuture {
        void stopDone();
    }

    /**
     * Invoked from the thread running sendPending: the executor thread or the thread started by
     * stop.
     */
    public interface SendCompleteCallback {
        void onSendComplete();
    }

    public final void checkNetState(@NonNull final AudioBuffer buffer){
        // Posting keeps every net-state listener call on the main thread.
        MainHandler.getInstance().post(()->reportNetState(buffer));
    }
}
