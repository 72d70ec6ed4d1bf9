/*
 * Holds the mutable state of one detail view in a single Serializable data class: identifiers,
 * item and text data, tabs, language and translation state, per-tab loading info, editing,
 * playback and notes. Callers change fields in place, and equals, hashCode and copy cover every
 * constructor property, including the mutable tabLoadingMap.
 */
package com.alibaba.android.flash.detail

import com.alibaba.android.flash.detail.av.PlayData
import com.alibaba.android.flash.detail.doa.AudiovisualData
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.android.flash.idl.model.MinutesLanguageResponseModel
import com.alibaba.android.flash.idl.model.note.MoziQueryNoteListRspModel
import com.alibaba.android.teleconf.sdk.idl.MinutesLanguageModel
import java.io.Serializable
import unnamed.ArrayUtils
import unnamed.ConfFeatureFlags

/**
 * The two val flags read ConfFeatureFlags only when an instance is built without them, and copy()
 * keeps the values already held. curSelectTabId starts at "-1" and both language fields start at
 * "zh".
 */
data class DetailData(
    var uuid: String = "",
    var from: String = "",
    var shoreMinuteId: String = "",
    var itemData: FlashItemData? = null,
    var textData: TextData? = null,
    var tabs: List<DetailTab> = ArrayUtils.emptyList(),
    var roleSubResourceIds: List<String>? = null,
    var languages: List<MinutesLanguageModel>? = null,
    var isTextComplete: Boolean = true,
    var isTextCollating: Boolean = false,
    var defaultSelectTabId: String? = null,
    var curSelectTabId: String = "-1",
    var selectLan: String = "zh",
    var lastSelectLan: String = "zh",
    var isBilingual: Boolean = false,
    var translating: Boolean = false,
    var tabLoadingMap: MutableMap<String, TabLoadInfo> = mutableMapOf(),
    var editing: Boolean = false,
    var summaryProcessingState: String = "",
    var playData: PlayData? = null,
    var isFullPlay: Boolean = false,
    var audiovisual: AudiovisualData? = null,

    //灰度开关
    val enableDoaGray: Boolean = ConfFeatureFlags.isFlashDetailDoaEnabled(),
    var languageSupportModel: MinutesLanguageResponseModel? = null,
    var noteList: MoziQueryNoteListRspModel? = null,
    val skipBlank: Boolean = ConfFeatureFlags.isSkipBlankEnabled(),
) : Serializable
