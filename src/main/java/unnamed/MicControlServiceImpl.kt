/*
 * Controls the local microphone for one conference session. onAppJoined picks the initial state
 * from resolveMicCause, and toggleMic filters each request and may delay it through taskQueue.
 * doToggleMic then applies the change to media control, the self member and the server. In a large
 * conference, an open is reported with a MicStatusCallback, which can queue a MicOpenLimitTask
 * that calls toggleMic to close the mic again.
 */
package unnamed

import android.os.SystemClock

import com.alibaba.android.mozisdk.SessionConfig.GrayKey
import com.alibaba.android.mozisdk.conf.ConfMember
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.conf.MicController
import com.alibaba.android.mozisdk.conf.MicStatus
import com.alibaba.android.mozisdk.conf.MicToggleParam
import com.alibaba.android.mozisdk.conf.service.ControlService
import com.alibaba.android.mozisdk.conf.service.ServiceEngineRestrict
import com.alibaba.android.mozisdk.conf.service.confrpc.model.JoinConfResultModel
import com.alibaba.android.mozisdk.conf.service.lazy.ServiceLoadRestrict
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfModel
import com.alibaba.android.mozisdk.utils.DDLog
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

@ServiceLoadRestrict(ServiceLoadRestrict.LoadScope.PRE)
@ServiceEngineRestrict(ServiceEngineRestrict.Scope.ALL)
open class MicControlServiceImpl(confSession: IConfSession) : MicController {
    val session: IConfSession = confSession
    val logTag: String = "MicControlServiceImpl"
    val taskQueue = TaskQueue()
    /**
     * Set by onAppJoined and never reset. Until then, doToggleMic neither reports to the server
     * nor checks ConfFeatureChecker.
     */
    private var joined: Boolean = false
    private val micStatus = MicStatus()
    /**
     * True after a joined, non-local change was reported. While it is true, a toggle to the
     * current state is dropped even when it is not local.
     */
    private var reportedMicStatus: Boolean = false
    /**
     * The elapsedRealtime of the newest open-limit answer handled by MicStatusCallback.
     */
    var lastCheckTime: Long = 0
    /**
     * Holds param.self of the last close that turned an open mic off, and stays null until such a
     * close happens.
     */
    private var wasSelfOpened: Boolean? = null


    /**
     * Opens the mic when resolveMicCause returns null, and otherwise closes it with the returned
     * cause. toms compares the server mic status with 2; it is passed as given on open and
     * inverted on close.
     */
    override fun onAppJoined(joinConfResultModel: JoinConfResultModel) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1473100090")) {
            surgeon!!.`surgeon$dispatch`("1473100090", arrayOf<Any?>(this, joinConfResultModel))
        } else {
            joined = true
            val toms = session.getSelf().getServerMicStatus() == 2
            val ret = resolveMicCause(joinConfResultModel)
            DDLog.e(logTag, "MicControl onAppJoined")
            if (ret == null) {
                toggleMic(true, MicToggleParam(ConfMember.StateCause.Self, true, toms))
            } else {
                toggleMic(false, MicToggleParam(ret, ret == ConfMember.StateCause.Self, !toms))
            }
        }
    }

    /**
     * Refuses changes once the conference has ended, and cancels any pending mic_unmuted task so
     * only the newest request takes effect. Opening a closed mic is posted to taskQueue instead of
     * run when param.delayUnmute is true. If delayUnmute is null, it is posted when the last close
     * was by the user and this open is not; for example, wasSelfOpened true and param.self false.
     */
    override fun toggleMic(isOpen: Boolean, param: MicToggleParam) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-150691790")) {
            surgeon!!.`surgeon$dispatch`("-150691790", arrayOf<Any?>(this, isOpen, param))
        } else {
            if (session.getState() == IConfSession.ConfState.Ended) {
                DDLog.e(logTag, "MicControl open mic not permitted, because conf is end")
                return
            }
            taskQueue.cancel("mic_unmuted")
            if (isOpen && !isMicOpen()) {
                val toms = param.delayUnmute ?: (wasSelfOpened == true && !param.self)
                if (toms) {
                    // the unmute runs later from the task queue
                    taskQueue.post(object : NamedTask("mic_unmuted") {
                        @Transient
                        private var `$surgeonFlag`: ISurgeon? = null

                        override fun execute()  {
                            val taskSurgeon = `$surgeonFlag`
                            if (InstrumentAPI.support(taskSurgeon, "-2081095749")) {
                                taskSurgeon!!.`surgeon$dispatch`("-2081095749", arrayOf<Any?>(this))
                            } else {
                                // Runs with the isOpen and param captured from the call that
                                // posted it.
                                doToggleMic(isOpen, param)
                            }
                        }
                    })
                    return
                }
            }
            doToggleMic(isOpen, param)
        }
    }

    /**
     * Applies one change in this order: pre-join bookkeeping, permission check, duplicate check,
     * media switch, optional server media status, local record, status report, and mic grant
     * cleanup.
     */
    fun doToggleMic(isOpen: Boolean, param: MicToggleParam)  {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1355007563")) {
            surgeon!!.`surgeon$dispatch`("-1355007563", arrayOf<Any?>(this, isOpen, param))
        } else {
            DDLog.e(logTag, "MicControl toggleMic, isOpen:" + isOpen + " cause:" + param.cause.name + " local:" + param.local + " self:" + param.self + " reason:" + param.reason)
            if (isOpen && session.getSessionConfig().getProperty(GrayKey.IS_DUMP_OPEN_MEDIA_STACK)) {
                DDLog.logStackTrace()
            }
            // Before join, a user toggle is saved in the conference preset, where resolveMicCause
            // reads it at join. Toggles from other causes are reported as toggleMicNotJoin, and
            // the change still goes on.
            if (!joined) {
                if (param.self) {
                    session.getConfPreset()?.setMicOpen(isOpen)
                } else {
                    IssueReporter.report("toggleMicNotJoin")
                }
                DDLog.e(logTag, "MicControl app not Join, cause:" + param.cause.name)
            }
            if (joined && isOpen && param.self && !ConfFeatureChecker.canOpenMic(session)) {
                DDLog.e(logTag, "MicControl open mic not permitted")
                return
            }
            val oldMicOpen = isMicOpen()
            // A toggle to the current state is dropped only when it is local or already reported.
            // For example, with the mic open and reportedMicStatus false, a non-local open still
            // runs so the state reaches the server.
            if (oldMicOpen == isOpen && (param.local || reportedMicStatus)) {
                DDLog.e(logTag, "MicControl toggleMic same, lastReport:" + reportedMicStatus)
                return
            }
            ConfStatistics.getInstance().trackMicToggle(session, isOpen, param.cause)
            if (!isOpen && oldMicOpen) {
                wasSelfOpened = param.self
            }
            session.getMediaControl().toggleMic(isOpen)
            var reportMicServer = true
            // With the snapshot option on, the media status update is skipped when the server
            // already shows this state; if the patch option is also on, only a mute-all cause
            // skips it. This skip also suppresses the plain status report below.
            if (session.getSessionConfig().getProperty(GrayKey.OPT_CONF_LWP_STATUS_SNAPSHOT)) {
                // the server already holds this mic state
                if (isOpen == (session.getSelf().getServerMicStatus() == 2)) {
                    if (session.getSessionConfig().getProperty(GrayKey.OPT_CONF_LWP_STATUS_SNAPSHOT_PATCH_251120)) {
                        if (param.cause == ConfMember.StateCause.Mic_MuteAll) {
                            reportMicServer = false
                        }
                    } else {
                        reportMicServer = false
                    }
                }
                if (reportMicServer) {
                    session.getMediaStatus().update(1, if (isOpen) 2 else 1)
                }
            }
            applyMicOpen(isOpen, param)
            // Only joined, non-local changes are reported and set reportedMicStatus. Any other
            // change clears it, so a later identical toggle is reported.
            if (joined && !param.local) {
                // An open in a large conference is reported through reportOpenLimitStatus, so the
                // answer can close the mic again.
                if (isOpen && session.isLargeConf()) {
                    reportOpenLimitStatus(param)
                } else {
                    val type = SelfStatus.DEFAULT_FLAG
                    if (session.getSessionConfig().getProperty(GrayKey.OPT_CONF_LWP_STATUS_SNAPSHOT) && !reportMicServer) {
                        DDLog.e(logTag, "server action, ignore reportSelfStatus.")
                    } else {
                        session.reportSelfStatus(SelfStatus(null, arrayOf(9)).withFlag(type), null)
                    }
                }
                reportedMicStatus = true
            } else {
                reportedMicStatus = false
            }
            // A user close under mic grant resets the mic_granted extension to 0.
            if (!isOpen && param.self && ConfFeatureChecker.isMicGrantEnabled(session)) {
                session.getAPI(ControlService::class.java)?.updateSelfExtension("mic_granted", "0", null)
            }
        }
    }

    // reports the opened mic; the callback closes it again if the server limits opening
    private fun reportOpenLimitStatus(param: MicToggleParam) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "812678183")) {
            surgeon!!.`surgeon$dispatch`("812678183", arrayOf<Any?>(this, param))
        } else {
            // Passed to the callback so that answers to older reports can be ignored.
            val now = SystemClock.elapsedRealtime()
            val selfStatus = SelfStatus(null, arrayOf(9))
            selfStatus.statusValues = mapOf(9 to 2)
            session.reportSelfStatus(selfStatus,  MicStatusCallback(now, this, param))
        }
    }

    override fun isMicOpen(): Boolean {
        val surgeon = `$surgeonFlag`
        return if (InstrumentAPI.support(surgeon, "-1208336961")) {
            surgeon!!.`surgeon$dispatch`("-1208336961", arrayOf<Any?>(this)) as Boolean
        } else {
            session.getMediaControl().isMicOpen
        }
    }


    /**
     * Keeps micStatus, which getMicStatus returns, in step with the self member's mic state and
     * cause.
     */
    open fun applyMicOpen(isOpen: Boolean, param: MicToggleParam)  {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1568334509")) {
            surgeon!!.`surgeon$dispatch`("1568334509", arrayOf<Any?>(this, isOpen, param))
        } else {
            micStatus.isOpen = isOpen
            micStatus.cause = param.cause
            session.getSelf().setMicOpen(isOpen, param.cause)
        }
    }

    override fun getMicStatus(): MicStatus {
        val surgeon = `$surgeonFlag`
        return if (InstrumentAPI.support(surgeon, "887616491")) {
            surgeon!!.`surgeon$dispatch`("887616491", arrayOf<Any?>(this)) as MicStatus
        } else {
            micStatus
        }
    }

    /**
     * Sets 2 when resolveMicCause finds no mute cause and 1 otherwise, and leaves a null model
     * alone. With no join result, the mute-all and auto-mute checks run only when
     * MUTE_EXCLUDE_TRANSLATOR is off.
     */
    override fun decorateJoinModel(model: MoziJoinConfModel?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-255965417")) {
            surgeon!!.`surgeon$dispatch`("-255965417", arrayOf<Any?>(this, model))
        } else if (model != null) {
            model.micStatus = if (resolveMicCause(null) == null) 2 else 1
        }
    }

    /**
     * Returns null when the mic may open, or else the first mute cause found, in this order: a
     * closed preset gives Self, a closed business default gives Mic_BizConfig, then mute-all, then
     * auto-mute on join, then the large-conference open limit.
     */
    private fun resolveMicCause(joinResult: JoinConfResultModel?): ConfMember.StateCause? {
        val surgeon = `$surgeonFlag`
        return if (InstrumentAPI.support(surgeon, "1467013882")) {
            surgeon!!.`surgeon$dispatch`("1467013882", arrayOf<Any?>(this, joinResult)) as ConfMember.StateCause?
        } else {
            var ret: ConfMember.StateCause? = null
            val preset = session.getConfPreset()
            if (preset != null && !preset.isMicOpen()) {
                ret = ConfMember.StateCause.Self
            } else if (session.getConfBizDelegate()?.isMicDefaultOpen() == false) {
                ret = ConfMember.StateCause.Mic_BizConfig
            } else {
                val muteFilter = session.getSessionConfig().getProperty(GrayKey.MUTE_EXCLUDE_TRANSLATOR) == false || joinResult != null
                // Hosts, judged by isHost(true), are exempt from mute-all. With
                // MUTE_EXCLUDE_TRANSLATOR on, the self translator is exempt too.
                if (muteFilter && !session.getSelf().isHost(true)) {
                    if (session.getSessionConfig().getProperty(GrayKey.MUTE_EXCLUDE_TRANSLATOR)) {
                        if (session.getConfInfo().isMuteAll() && !TranslatorUtils.isSelfTranslator(session)) {
                            ret = ConfMember.StateCause.Mic_MuteAll
                        }
                    } else if (session.getConfInfo().isMuteAll()) {
                        ret = ConfMember.StateCause.Mic_MuteAll
                    }
                }
                if (ret == null && muteFilter && !session.getSelf().isHost()) {
                    // With ROOMS_AUTO_MUTE_CHANGE on, only the server's micOpenLimited flag
                    // triggers auto-mute; otherwise the member count does.
                    if (session.getSessionConfig().getProperty(GrayKey.ROOMS_AUTO_MUTE_CHANGE)) {
                        if (joinResult != null && joinResult.micOpenLimited == true) {
                            ret = ConfMember.StateCause.Mic_OpenLimit_ForReason
                        }
                    } else {
                        val joinLimitCount = MicAutoMuteConfig.getJoinMuteThreshold(session)
                        // Self is subtracted only while Active. For example, 6 members with self
                        // Active gives 5, which mutes when the threshold is at most 5.
                        val onlineCount = session.getSessionMembers().getMemberCount() - if (session.getSelf().getAttendState() == ConfMember.AttendState.Active) 1 else 0
                        if (session.getSessionConfig().getProperty(GrayKey.MUTE_EXCLUDE_TRANSLATOR)) {
                            if (onlineCount >= joinLimitCount && !TranslatorUtils.isSelfTranslator(session)) {
                                ret = ConfMember.StateCause.Mic_JoinAuto
                            }
                        } else if (onlineCount >= joinLimitCount) {
                            ret = ConfMember.StateCause.Mic_JoinAuto
                        }
                    }
                }
                if (ret == null && joinResult?.micOpenLimited == true && session.isLargeConf()) {
                    ret = ConfMember.StateCause.Mic_OpenLimit
                }
            }
            ret
        }
    }

    /**
     * Drops queued work, including a pending delayed unmute or open-limit close.
     */
    override fun release() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1719113115")) {
            surgeon!!.`surgeon$dispatch`("1719113115", arrayOf<Any?>(this))
        } else {
            taskQueue.clear()
        }
    }

    /**
     * The class-wide ISurgeon flag. Whenever InstrumentAPI.support accepts it for a method's id,
     * that method hands this and its arguments to surgeon$dispatch instead of running its body.
     */
    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
