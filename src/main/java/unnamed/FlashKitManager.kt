package unnamed

import com.alibaba.android.dingtalk.videokit.base.VideoKitInterface

/** Hands out the media kits the minutes pages play with. */
class FlashKitManager private constructor() {

    /** The kits this build has: the video kit. */
    class KitProvider {
        fun getVideoKit(): VideoKitInterface? = VideoKitInterface.getInstance()
    }

    private val kitProvider = KitProvider()

    fun getKitProvider(): KitProvider = kitProvider

    companion object {
        private val INSTANCE = FlashKitManager()

        @JvmStatic
        fun getInstance(): FlashKitManager = INSTANCE
    }
}
