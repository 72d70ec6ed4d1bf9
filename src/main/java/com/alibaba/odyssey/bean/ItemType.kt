package com.alibaba.odyssey.bean

/** The kind of a feed item; the server sends its name. */
enum class ItemType {
    VIDEO, CAROUSEL, IM, UNKNOWN;

    /** The view type of its rows. */
    val type: Int get() = ordinal

    companion object {
        @JvmStatic
        fun fromName(name: String?): ItemType = entries.firstOrNull { it.name.equals(name, true) } ?: UNKNOWN
    }
}
