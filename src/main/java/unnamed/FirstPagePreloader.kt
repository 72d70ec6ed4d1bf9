package unnamed

import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.repository.impl.WorkFeedRepository

/** Loads a feed's first page ahead of its screen. */
object FirstPagePreloader {
    private val preloaded = mutableSetOf<EnumFeedScene>()

    /** Each scene is preloaded once; the work feed refreshes its unread data. */
    @Synchronized
    fun preload(scene: EnumFeedScene) {
        if (!preloaded.add(scene)) return
        Log2.log("FirstPagePreloader", "preload $scene")
        if (scene == EnumFeedScene.WORK) WorkFeedRepository.refresh()
    }
}
