package unnamed

/** Whether this device is in the gray release that takes the server's message edit window. */
object GrayConfig {
    @JvmStatic
    fun isEnabled(): Boolean = FeatureConfig.isOn("im_msg_edit_remote_window_gray")
}
