package com.alibaba.android.flash.idl

/** The roles a user may hold on one minutes, from the most rights (owner) to the fewest (monitor). */
enum class FlashRoleType(val type: Long) {
    OWNER(1),
    EDITOR(2),
    READ_DOWNLOAD(3),
    READ(4),
    MONITOR(5),
    /** A manager of the minutes: rights above an editor's (the type sorts before EDITOR). */
    MANAGER(0);

    companion object {
        /** True when the policy lets the user change the minutes (owner or editor). */
        @JvmStatic
        fun checkPolicy(policyId: Long?): Boolean {
            return policyId != null && policyId >= OWNER.type && policyId <= EDITOR.type
        }

        /** True when the role may download and export the minutes (manager, owner, editor, read-download). */
        @JvmStatic
        fun canDownload(policyId: Long?): Boolean {
            return policyId != null && policyId >= MANAGER.type && policyId <= READ_DOWNLOAD.type
        }

        /** The export rule: the same roles that may download. */
        @JvmStatic
        fun isRoleAllowed(policyId: Long?): Boolean = canDownload(policyId)
    }
}
