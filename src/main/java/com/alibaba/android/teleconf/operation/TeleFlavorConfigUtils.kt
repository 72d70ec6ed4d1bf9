package com.alibaba.android.teleconf.operation

/**
 * Build-flavor switches of the conference features. This build is the public flavor, not the
 * private-VPN one.
 */
object TeleFlavorConfigUtils {

    @JvmStatic
    fun isPrivateVpn(): Boolean = false
}
