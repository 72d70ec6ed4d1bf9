package com.alibaba.odyssey.bean

/** A behaviour reported on a feed item. */
enum class RecBehaviorTypeEnum {
    VIEW;

    companion object {
        /** The behaviour of that name (any case), or null for an unknown one. */
        fun fromString(value: String?): RecBehaviorTypeEnum? = entries.firstOrNull { it.name.equals(value, true) }
    }
}
