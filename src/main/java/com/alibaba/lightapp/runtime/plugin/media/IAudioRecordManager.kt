/*
 * Adapts three recorders to one record, pause, resume and stop interface, so the voice recorder
 * plugin can drive any of them the same way. Each delegate forwards the control calls unchanged
 * and passes on only the record arguments its recorder takes.
 */
package com.alibaba.lightapp.runtime.plugin.media

import android.app.Activity
import unnamed.CommonAudioRecordManager
import unnamed.LegacyAudioRecordManager
import unnamed.PcmRecordEngine

/** One recorder behind the voice recorder plugin. */
interface IAudioRecordManager {
    fun record(activity: Activity, frameSize: Int, periodMs: Int, sampleRate: Int?, bitDepth: Int?, stereo: Boolean)
    fun pause()
    fun resume()
    fun stop()
}

/** WAV recording at the page's sample rate. */
class PCMRecordManagerDelegate(private val engine: PcmRecordEngine) : IAudioRecordManager {
    /**
     * A null sample rate reaches the engine as 0; periodMs and bitDepth are not passed on.
     */
    override fun record(activity: Activity, frameSize: Int, periodMs: Int, sampleRate: Int?, bitDepth: Int?, stereo: Boolean) =
        engine.start(activity, frameSize, sampleRate ?: 0, stereo)
    override fun pause() = engine.pause()
    override fun resume() = engine.resume()
    override fun stop() = engine.stop()
}

class CommonAudioRecordManagerDelegate(private val manager: CommonAudioRecordManager) : IAudioRecordManager {
    /**
     * Only frame size and period reach this recorder; sample rate, bit depth and stereo are
     * dropped.
     */
    override fun record(activity: Activity, frameSize: Int, periodMs: Int, sampleRate: Int?, bitDepth: Int?, stereo: Boolean) =
        manager.record(activity, frameSize, periodMs)
    override fun pause() = manager.pause()
    override fun resume() = manager.resume()
    override fun stop() = manager.stop()
}

class DingtalkbaseRecordManagerDelegate(private val manager: LegacyAudioRecordManager) : IAudioRecordManager {
    /**
     * This recorder gets the frame size alone.
     */
    override fun record(activity: Activity, frameSize: Int, periodMs: Int, sampleRate: Int?, bitDepth: Int?, stereo: Boolean) =
        manager.record(activity, frameSize)
    override fun pause() = manager.pause()
    override fun resume() = manager.resume()
    override fun stop() = manager.stop()
}
