/*
 * Bundles paragraphs, kept in ascending Long key order by the TreeMap, with replaceable extra
 * data.
 */
package com.alibaba.android.flash.detail

import java.io.Serializable
import java.util.TreeMap

data class TextData(
    val paragraphs: TreeMap<Long, Paragraph>,
    var extraData: TextExtraData
) :
    Serializable
