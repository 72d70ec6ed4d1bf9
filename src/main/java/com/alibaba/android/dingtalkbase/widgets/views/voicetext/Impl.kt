/*
 * Collects timing, size and text-change metrics for one voice-to-text session at a time, and logs
 * a readable report when the session ends. Callers report events in order: startSession creates a
 * SessionData; per-fragment startFrag and onAudioFragmentSent, onPushReceived, onTextUpdate and
 * onFinalTextResult fill it in; startCommit and commitDone mark the close; endSession builds the
 * report and clears state. The session and the speech start and end times are read and written
 * only inside coroutines on the class's own dispatcher. Events that arrive with no session are
 * ignored, except sound levels, which can still set the speech start time.
 */
package com.alibaba.android.dingtalkbase.widgets.views.voicetext

import android.util.Log
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import unnamed.Logger

/**
 * Each public call only launches a coroutine on a single-thread dispatcher, which runs them one at
 * a time in call order, and returns its Job, so the state change happens later on that worker
 * thread; join the Job when the effect must be visible before continuing.
 */
class Impl : IVoiceToTextPerformanceManager {

    /**
     * Current session; null before startSession and after endSession, and every event handler
     * except onSoundLevelUpdate checks it first.
     */
    private var session: SessionData? = null
    /**
     * Time the first sound level at or above threshold arrived; kept outside SessionData, so
     * startSession and endSession reset it explicitly.
     */
    private var speechStartTime: Long? = null
    /**
     * Set by startCommit; paired with speechStartTime to give the end-to-end latency and the
     * speech-end time in the report.
     */
    private var speechEndTime: Long? = null

    /**
     * One worker thread plus a plain Job: launched blocks never overlap, so the unsynchronized
     * fields are never touched concurrently.
     */
    val scope = CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher() + Job())

    /**
     * Sound level at or above this marks the start of speech.
     */
    private val threshold = 0.3f

    /**
     * Per-session accumulator. Fields set to -1 mean "not recorded yet", and the report prints
     * them as they stand; lists collect one entry per event, and interval lists get one fewer
     * entry than their events because the first event has no predecessor.
     */
    data class SessionData(
        val sessionId: String,
        var transactionId: String? = null,
        val sessionStartTime: Long,
        var sessionStartDoneTime: Long = -1,
        var sessionCloseTime: Long = -1,
        var sessionCloseDoneTime: Long = -1,
        //total send bytes
        var fragSendBytes: Int = -1,
        //send frag data length
        val fragDataLengths: MutableList<Int> = mutableListOf(),
        val fragDataIntervals: MutableList<Long> = mutableListOf(),
        var lastFragSentTime: Long? = null,
        val fragDataCost: MutableMap<Int, Duration> = mutableMapOf(),
        val pushDataLength: MutableList<Int> = mutableListOf(),
        val pushIntervals: MutableList<Long> = mutableListOf(),
        var lastReceivePushTime: Long? = null,
        var firstWordTime: Long = -1,
        var firstWordElapsed: Long = -1,
        var firstWordLatency: Long = -1,
        var endToEndLatency: Long = -1,
        var lastText: String = "",
        var finalText: String = "",
        var finalTextLength: Int = 0,
        var updateCount: Int = 0,
        var deletionCount: Int = 0,
        var jumpCount: Int = 0,
        val updateLatencies: MutableList<Long> = mutableListOf(),
        var lastUpdateTime: Long? = null,
        var lastUpdateElapsed: Long = -1,
    )

    /**
     * Start and end times of one audio fragment; an end of -1 means the fragment was started but
     * not yet sent.
     */
    data class Duration(val start: Long? = null, var end: Long? = null)

    override fun startSessionDone(transactionId: String?) = scope.launch {
        try {
            // Only stamps an existing session; if startSession's coroutine has not run, nothing is
            // stored, but the message is still logged.
            session?.let {
                it.transactionId = transactionId
                it.sessionStartDoneTime = System.currentTimeMillis()
            }
            Logger.log("VoiceToTextPerformance", "Session started, transactionId: $transactionId")
            Log.d("VoiceToTextPerformance", "Session started, transactionId: $transactionId")
        } catch (e: Throwable) {
            Logger.log("VoiceToTextPerformance", "startSession error: ${e.message}")
            Log.d("VoiceToTextPerformance", "startSession error: ${e.message}")
        }
    }

    /**
     * Replaces any previous session without reporting it, so call endSession first to keep that
     * report.
     */
    override fun startSession() = scope.launch {
        try {
            Logger.log("VoiceToTextPerformance", "startSession start")
            // Speech bounds belong to the old session and would otherwise distort the new one's
            // latencies.
            speechStartTime = null
            speechEndTime = null
            session = SessionData(
                sessionId = UUID.randomUUID().toString(),
                sessionStartTime = System.currentTimeMillis()
            )
        } catch (e: Throwable) {
            Logger.log("VoiceToTextPerformance", "startSession error: ${e.message}")
        }
    }

    /**
     * Nothing is logged when there is no session, so a second endSession is harmless.
     */
    override fun endSession(): Job = scope.launch {
        try {
            session?.let {
                // Generate and print report
                val report = buildReport(it)
                Logger.log("VoiceToTextPerformance", "Session ended: ${it.sessionId}\n$report")
                // Cleared only after the report is built, because buildReport reads
                // speechStartTime and speechEndTime.
                session = null
                speechStartTime = null
                speechEndTime = null
            }
        } catch (e: Throwable) {
            Logger.log("VoiceToTextPerformance", "endSession error: ${e.message}")
            Log.d("VoiceToTextPerformance", "endSession error: ${e.message}")
        }
    }

    /**
     * Records only the first crossing; later levels are ignored until startSession or endSession
     * clears speechStartTime.
     */
    override fun onSoundLevelUpdate(soundLevel: Float) = scope.launch {
        if (speechStartTime != null) return@launch
        if (soundLevel >= threshold) {
            if (speechStartTime == null) {
                val now = System.currentTimeMillis()
                speechStartTime = now
                Logger.log("VoiceToTextPerformance", "Speech started at $now, soundLevel: $soundLevel")
            }
        }
    }

    /**
     * Counts updates, classifies length changes against the previous text, records gaps between
     * updates, and triggers first-word timing.
     */
    override fun onTextUpdate(newText: String?) = scope.launch {
        newText ?: return@launch
        try {
            session?.let { session ->
                session.updateCount++
                val now = System.currentTimeMillis()
                val elapsed = now - session.sessionStartTime

                // The first update has no previous text, so it is never counted as a deletion or a
                // jump.
                if (session.lastText.isNotEmpty()) {
                    val oldLength = session.lastText.length
                    val newLength = newText.length

                    when {
                        newLength < oldLength -> {
                            session.deletionCount++
                            Logger.log("VoiceToTextPerformance", "Text deletion detected: $oldLength -> $newLength")
                        }
                        newLength > oldLength -> {
                            val diff = newLength - oldLength
                            // Growth of more than 10 characters counts as a jump: going from 5 to
                            // 17 characters (+12) increments jumpCount, 5 to 15 (+10) does not;
                            // equal lengths count as neither.
                            if (diff > 10) {
                                session.jumpCount++
                                Logger.log("VoiceToTextPerformance", "Text jump detected: +$diff characters")
                            }
                        }
                    }
                }

                // Stored even when no change was counted, so the next update compares against this
                // text.
                session.lastText = newText

                // Queued behind this coroutine on the same thread, so the first-word time is taken
                // just after this update finishes, not inside it.
                onFirstWordAppeared()
                // Calculate end-to-end latency
                val speechEnd = speechEndTime
                val speechStart = speechStartTime
                // finalText is set only by onFinalTextResult, so this applies only to updates that
                // arrive after the final result; both places compute the same speech duration.
                if (speechEnd != null && speechStart != null && session.finalText.isNotEmpty()) {
                    session.endToEndLatency = speechEnd - speechStart
                }
                // The gap since the previous update feeds the update-latency average, maximum,
                // deviation and smoothness score.
                session.lastUpdateTime?.let { last -> session.updateLatencies.add(now - last) }
                session.lastUpdateElapsed = elapsed
                session.lastUpdateTime = System.currentTimeMillis()

            }
        } catch (e: Throwable) {
            Logger.log("VoiceToTextPerformance", "onTextUpdate error: ${e.message}")
        }
    }

    /**
     * An empty final text is stored, but it leaves the end-to-end latency untouched.
     */
    override fun onFinalTextResult(finalText: String?) = scope.launch {
        finalText ?: return@launch
        try {
            session?.let {
                it.finalText = finalText
                it.finalTextLength = finalText.length
                // Calculate end-to-end latency
                val speechEnd = speechEndTime
                val speechStart = speechStartTime
                // Needs startCommit (speech end) and a detected speech start; otherwise
                // endToEndLatency stays -1 and the report prints "(无数据)".
                if (speechEnd != null && speechStart != null && it.finalText.isNotEmpty()) {
                    it.endToEndLatency = speechEnd - speechStart
                }
            }
        } catch (e: Throwable) {
            Logger.log("VoiceToTextPerformance", "onFinalTextResult error: ${e.message}")
            Log.d("VoiceToTextPerformance", "onFinalTextResult error: ${e.message}")
        }
    }

    /**
     * Must follow startFrag for the same sequence: the cost entry is looked up with !!, and a
     * missing entry throws into the catch below.
     */
    override fun onAudioFragmentSent(sequence: Int, data: ByteArray?) = scope.launch {
        try {
            session?.let {
                val now = System.currentTimeMillis()
                // A null payload is recorded as a 0-byte fragment.
                val frag = data?.size ?: 0
                it.fragDataLengths.add(data?.size ?: 0)
                // The -1 sentinel is treated as 0, so a first 320-byte fragment gives 320, not
                // 319.
                it.fragSendBytes = maxOf(it.fragSendBytes, 0) + frag
                it.fragDataCost[sequence]!!.end = now
                // Intervals are measured between consecutive sends, regardless of sequence
                // numbers.
                it.lastFragSentTime?.let { last ->
                    val interval = now - last
                    it.fragDataIntervals.add(interval)
                }
                it.lastFragSentTime = now
            }
        } catch (e: Throwable) {
            Logger.log("VoiceToTextPerformance", "onAudioFragmentSent error: ${e.message}")
        }
    }

    /**
     * Opens the timing for one fragment; a repeated sequence overwrites its earlier start.
     */
    override fun startFrag(sequence: Int): Job = scope.launch {
        try {
            session?.let {
                val now = System.currentTimeMillis()
                // The -1 end keeps the entry out of the report's fragment-duration figures until
                // onAudioFragmentSent fills it in.
                it.fragDataCost[sequence] = Duration(now, -1)
            }
        } catch (e: Throwable) {
            Logger.log("VoiceToTextPerformance", "startFrag error: ${e.message}")
        }
    }

    /**
     * Logs push size and the spacing between pushes; the first push only sets the reference time.
     */
    override fun onPushReceived(dataLength: Int): Job = scope.launch {
        try {
            session?.let {
                val now = System.currentTimeMillis()
                it.pushDataLength.add(dataLength)
                it.lastReceivePushTime?.let { last ->
                    val interval = now - last
                    it.pushIntervals.add(interval)
                }
                it.lastReceivePushTime = now
            }
        } catch (e: Throwable) {
            Logger.log("VoiceToTextPerformance", "onPartialDataReceived error: ${e.message}")
        }
    }

    /**
     * Public but idempotent per session: only the first call after startSession records anything.
     */
    fun onFirstWordAppeared() = scope.launch {
        try {
            session?.let {
                // Leaves the launched coroutine entirely, so later text updates keep the first
                // timestamp.
                if (it.firstWordTime != -1L) return@launch
                val now = System.currentTimeMillis()
                val elapsed = now - it.sessionStartTime
                it.firstWordTime = now
                it.firstWordElapsed = elapsed
                // With no detected speech start, firstWordLatency stays -1, while firstWordElapsed
                // is still measured from session start.
                speechStartTime?.let { start ->
                    it.firstWordLatency = now - start
                }
                Logger.log("VoiceToTextPerformance", "First word appeared at ${elapsed}ms, latency: ${it.firstWordLatency}ms")
            }
        } catch (e: Throwable) {
            Logger.log("VoiceToTextPerformance", "onFirstWordAppeared error: ${e.message}")
        }
    }

    /**
     * Marks the start of the close; the report's commit time is commitDone minus this.
     */
    override fun startCommit(): Job = scope.launch {
        try {
            session?.let {
                val now = System.currentTimeMillis()
                it.sessionCloseTime = now
                // The commit closes the speaker's audio, so speech ends here.
                speechEndTime = now
            }
        } catch (e: Throwable) {
            Logger.log("VoiceToTextPerformance", "startCommit error: ${e.message}")
        }
    }

    /**
     * If commitDone runs without startCommit, sessionCloseTime stays -1 and the reported commit
     * time becomes this timestamp plus one.
     */
    override fun commitDone() = scope.launch {
        try {
            session?.let {
                val now = System.currentTimeMillis()
                it.sessionCloseDoneTime = now
            }
        } catch (e: Throwable) {
            Logger.log("VoiceToTextPerformance", "commitDone error: ${e.message}")
        }
    }

    /**
     * Population standard deviation (divides by n, not n-1); an empty list gives 0.0.
     */
    private fun calcStdDev(values: List<Long>): Double {
        if (values.isEmpty()) return 0.0
        val mean = values.average()
        // For [100, 300] the mean is 200, the squared deviations sum to 20000, the variance is
        // 10000, and the result is 100.
        val variance = values.map { (it - mean) * (it - mean) }.sum() / values.size
        return sqrt(variance)
    }

    /**
     * Scores regularity from 0 to 100: a base score from the average latency band, times a factor
     * from the coefficient of variation. Example: average 250 ms and deviation 100 give cv 0.4, so
     * 80 × 0.85 = 68, labeled "(良好)".
     */
    private fun calcSmoothness(stdDev: Double, avgLatency: Long): Double {
        if (avgLatency == 0L) return 0.0
        // Relative spread, so a 100 ms deviation counts less at a high average than at a low one.
        val cv = stdDev / avgLatency
        val baseScore = when {
            avgLatency < 200L -> 100.0
            avgLatency < 400L -> 80.0
            avgLatency < 600L -> 60.0
            else -> 40.0
        }
        val penalty = when {
            cv < 0.3 -> 1.0
            cv < 0.5 -> 0.85
            cv < 0.8 -> 0.7
            else -> 0.5
        }
        return baseScore * penalty
    }

    /**
     * Reads only the session and the two speech times, so it must run before endSession clears
     * them.
     */
    private fun buildReport(session: SessionData): String {
        return StringBuilder().apply {
            val now = System.currentTimeMillis()
            val sessionDuration = (now - session.sessionStartTime) / 1000.0
            // average() of an empty list is NaN, which the "%.2f" formatting prints as-is, so
            // averages with no data do not show as zero.
            val avgDataLength = session.pushDataLength.average()
            val maxDataLength = session.pushDataLength.maxOrNull() ?: 0
            val avgPushInterval = session.pushIntervals.average()
            val maxPushInterval = session.pushIntervals.maxOrNull() ?: 0L
            val avgFragDataLength = session.fragDataLengths.average()
            val maxFragDataLength = session.fragDataLengths.maxOrNull() ?: 0
            val avgFragInterval = session.fragDataIntervals.average()
            val maxFragInterval = session.fragDataIntervals.maxOrNull() ?: 0L
            // With no updates the NaN average converts to 0, which makes calcSmoothness return 0.0
            // and the score label "(较差)".
            val avgUpdateLatency = session.updateLatencies.average().toLong()
            val maxUpdateLatency = session.updateLatencies.maxOrNull() ?: 0L
            val stdDevUpdateLatency = calcStdDev(session.updateLatencies)
            val smoothness = calcSmoothness(stdDevUpdateLatency, avgUpdateLatency)
            // Only fragments that have both a start and a send time count; started-but-unsent
            // fragments are skipped.
            val fragDuration = session.fragDataCost.values.filter { it.end != -1L }.map { it.end!! - it.start!! }
            val avgFragDuration = fragDuration.average()
            // -1 here means no fragment finished, matching the other "not recorded" sentinels.
            val maxFragDuration = fragDuration.maxOrNull() ?: -1L
            append("========== 语音转写性能报告 ==========\n")
            append("会话ID: ${session.sessionId}\n")
            append("transactionId: ${session.transactionId}\n")
            append("平均推送文字长度: ${"%.2f".format(avgDataLength)}, 最大推送文字长度: ${maxDataLength}\n")
            append("总计发送 frag size: ${session.fragSendBytes}\n")
            append("平均 frag size: ${"%.2f".format(avgFragDataLength)} Byte, 最大 frag size: ${maxFragDataLength} Byte\n")
            append("平均 frag 间隔: ${"%.2f".format(avgFragInterval)} ms, 最大 frag 间隔: ${maxFragInterval} ms\n")
            append("会话时长: ${"%.2f".format(sessionDuration)} 秒\n\n")

            append("【RT 指标】\n")
            // Both stamps are in milliseconds; a missing start-done stamp (-1) yields a large
            // negative number instead of a blank.
            append("pre 耗时: ${session.sessionStartDoneTime - session.sessionStartTime} ms\n")
            append("平均 frag 耗时: ${"%.2f".format(avgFragDuration)} ms, 最大 frag 耗时: ${maxFragDuration} ms\n")
            append("commit 耗时: ${session.sessionCloseDoneTime - session.sessionCloseTime} ms\n\n")

            append("【核心性能指标】\n")
            append("首字延迟: ${session.firstWordLatency} ms ${latencyLabel(session.firstWordLatency)}\n")
            append("端到端延迟: ${session.endToEndLatency} ms ${latencyLabel(session.endToEndLatency)}\n")
            append("平均推送间隔: ${"%.2f".format(avgPushInterval)} ms, 最大推送间隔: ${maxPushInterval} ms\n")
            // The push-interval deviation is computed here instead of being stored, because only
            // its stability label is shown.
            append("，推送间隔稳定性: ${stabilityLabel(calcStdDev(session.pushIntervals))}\n")
            append("平均更新延迟: ${avgUpdateLatency} ms，最大更新延迟：${maxUpdateLatency} ms\n")
            append("，更新延迟稳定性: ${stabilityLabel(stdDevUpdateLatency)}\n")
            append("流式平滑度: ${"%.2f".format(smoothness)} 分 ${scoreLabel(smoothness)}\n\n")

            append("【文本变化统计】\n")
            append("更新次数: ${session.updateCount} 次\n")
            append("回删次数: ${session.deletionCount} 次\n")
            append("跳变次数: ${session.jumpCount} 次\n")
            append("最终文本长度: ${session.finalTextLength} 字符\n\n")

            append("【时间节点】\n")
            // Times are printed in seconds relative to session start; -1 ms prints as -0.001 when
            // speech was never detected.
            val speechStartElapsed = speechStartTime?.let { it - session.sessionStartTime } ?: -1L
            append("说话开始: ${"%.3f".format(speechStartElapsed / 1000.0)} 秒\n")
            append("首字出现: ${"%.3f".format(session.firstWordElapsed / 1000.0)} 秒\n")
            val speechEndElapsed = speechEndTime?.let { it - session.sessionStartTime } ?: -1L
            append("说话结束: ${"%.3f".format(speechEndElapsed / 1000.0)} 秒\n")
            append("最后更新: ${"%.3f".format(session.lastUpdateElapsed / 1000.0)} 秒\n")
            append("=====================================\n")
        }.toString()

    }

    /**
     * Negative values are the -1 sentinels and get the no-data label; otherwise bands are below
     * 300, 500 and 1000 ms.
     */
    private fun latencyLabel(latency: Long): String = when {
        latency < 0L -> "(无数据)"
        latency < 300L -> "(优秀)"
        latency < 500L -> "(良好)"
        latency < 1000L -> "(一般)"
        else -> "(需优化)"
    }

    /**
     * Bands match calcSmoothness's output range; a score of 40 or more is needed to avoid the
     * lowest label.
     */
    private fun scoreLabel(score: Double): String = when {
        score >= 80 -> "(优秀)"
        score >= 60 -> "(良好)"
        score >= 40 -> "(需优化)"
        else -> "(较差)"
    }

    /**
     * Takes a standard deviation in milliseconds; bands step every 100 ms.
     */
    private fun stabilityLabel(stdDev: Double): String = when {
        stdDev < 100 -> "(稳定)"
        stdDev < 200 -> "(较稳定)"
        stdDev < 300 -> "(不稳定)"
        else -> "(很不稳定)"
    }
}
