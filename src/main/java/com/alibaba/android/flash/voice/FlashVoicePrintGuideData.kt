/*
 * Serializable bundle of a guide uuid, voice-print config and optional speaker list.
 */
package com.alibaba.android.flash.voice

import java.io.Serializable

import unnamed.VoicePrintSpeaker

data class FlashVoicePrintGuideData(
        val uuid: String,
        val config: VoicePrintConfig,
        val speakers: List<VoicePrintSpeaker>? = null) : Serializable
