package com.alibaba.android.user.vip365.avatar

/**
 * The state of a motion avatar task on the server, named by the status the server sends.
 */
enum class TrainingTaskState {
    Making,
    MakingSuccess,
    MakingFailed;

    companion object {
        /** The state the server's status names; null for a status this client does not know. */
        @JvmStatic
        fun fromStatus(status: String?): TrainingTaskState? = entries.firstOrNull { it.name == status }
    }
}
