package com.alibaba.android.flash.voice

import java.io.Serializable

/** The org's voice-print settings shown in the voice-print guide. */
class VoicePrintConfig : Serializable
