package com.alibaba.android.teleconf.operation

/**
 * Build-flavor switches of the conference features. This build is the public flavor, not the
 * private-VPN one.
 */
object TeleFlavorConfigUtils {

    @JvmStatic
    fun isPrivateVpn(): Boolean = false

    /** Members' profiles are looked up in contacts, except in the private-VPN flavor. */
    @JvmStatic
    fun isProfileQueryEnabled(): Boolean = !isPrivateVpn()

    /** Whether this is the stand-alone minutes flavor, whose home is the first screen (no back button): not this one. */
    @JvmStatic
    fun isMinutesFlavor(): Boolean = false

    // member list
    /** Whether the build is a customer's own flavour (none here). */
    @JvmStatic
    fun isFlavorEnabled(): Boolean = false

    // settings menu
    /** Chat over the video can be turned on, except in the private-VPN flavor. */
    @JvmStatic
    fun isChatDanmakuEnabled(): Boolean = !isPrivateVpn()

    /** The privileges page is offered, except in the private-VPN flavor. */
    @JvmStatic
    fun isPrivilegeDescriptionEnabled(): Boolean = !isPrivateVpn()

    /** Reporting a conference is offered, except in the private-VPN flavor. */
    @JvmStatic
    fun isReportEnabled(): Boolean = !isPrivateVpn()

    /** The conference features are in every flavor but the private-VPN one. */
    @JvmStatic
    fun isTeleConfEnabled(): Boolean = !isPrivateVpn()

    // create page
    /** Members can be added on the create page, except in the private-VPN flavor. */
    @JvmStatic
    fun isFlavorAddMemberEnabled(): Boolean = !isPrivateVpn()

    /** The create page's guide is shown, except in the private-VPN flavor. */
    @JvmStatic
    fun isFlavorGuideEnabled(): Boolean = !isPrivateVpn()
}
