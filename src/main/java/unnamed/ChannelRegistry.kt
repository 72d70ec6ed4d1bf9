package unnamed

import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel
import com.alibaba.lightapp.runtime.miniapp.channel.UniqueChannel

/** The named channel shared by native pages and their web content. */
object ChannelRegistry {
    @JvmStatic
    fun get(name: String): IUniqueChannel? = UniqueChannel.get(name)
}
