package com.alibaba.odyssey.bean

import java.io.Serializable

/** A feed's like state: who liked it and how many likes it has (all, and from the viewer's org). */
data class FeedBean(
    var likeUsers: List<LikeUserBean>? = null,
    var likedCount: Long? = null,
    var likedCountFromOrg: Long? = null,
) : Serializable
