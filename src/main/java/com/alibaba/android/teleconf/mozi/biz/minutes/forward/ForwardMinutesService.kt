/*
 * Declares the contract of the minutes service. Callers register observers that hear each state
 * change as an old/new pair, plus one-off events. They drive the service through pre-start, start,
 * pause, resume and stop calls. They read back its current state, the licence answer and the
 * recording info.
 */
package com.alibaba.android.teleconf.mozi.biz.minutes.forward

import android.content.Context
import com.alibaba.android.flash.idl.model.QueryUserMinutesLicenseResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import unnamed.FlashRecordSession

/** Records the minutes of a 1:1 call by forwarding the call's audio into a flash recording. */
interface ForwardMinutesService {
    /**
     * getState returns one of these states, and observers receive them in onMinutesStateChanged.
     */
    enum class MinutesState {
        Init, PreStarted, Starting, Active, Paused, Ended, StartFailed
    }

    enum class MinutesEvent {
        MinutesLicenseUpdated, PauseUploadFromNetwork, ResumeUploadFromNetwork
    }

    /**
     * Observers get both the old and the new state, so they can react to one particular transition
     * rather than only to where things stand.
     */
    interface MinutesObserver {
        fun onMinutesStateChanged(oldState: MinutesState, newState: MinutesState)

        fun onMinutesEvent(event: MinutesEvent)
    }

    /** The recording the minutes are taken in, once it runs. */
    class MinutesInfo {
        /**
         * Both fields start empty: taskUuid is null and autoStarted is false until a setter runs,
         * so readers must handle null.
         */
        private var taskUuid: String? = null
        private var autoStarted = false

        fun getTaskUuid(): String? = taskUuid

        fun isAutoStarted(): Boolean = autoStarted

        fun setTaskUuid(taskUuid: String?) {
            this.taskUuid = taskUuid
        }

        fun setAutoStarted(autoStarted: Boolean) {
            this.autoStarted = autoStarted
        }
    }

    fun addObserver(observer: MinutesObserver)

    fun removeObserver(observer: MinutesObserver)

    /**
     * The callback parameters are nullable, so a caller that needs no result may pass null.
     */
    fun preStartMinutes(callback: DDCallback<Any>?)

    fun preStopMinutes()

    fun queryLicenseInfo(callback: DDCallback<QueryUserMinutesLicenseResponseModel>?)

    fun startMinutes(context: Context, callback: DDCallback<Any>?)

    fun stopMinutes()

    fun pauseMinutes()

    fun resumeMinutes()

    /**
     * The return is nullable, so callers must expect no recording session.
     */
    fun getFlashRecordSession(): FlashRecordSession?

    fun getState(): MinutesState

    /**
     * The return is nullable, so callers must handle having no licence answer.
     */
    fun getLicenseInfo(): QueryUserMinutesLicenseResponseModel?

    fun getMinutesInfo(): MinutesInfo?
}
