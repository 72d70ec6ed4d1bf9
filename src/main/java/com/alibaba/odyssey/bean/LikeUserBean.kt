package com.alibaba.odyssey.bean

import java.io.Serializable

/** A user who liked a feed. */
data class LikeUserBean(val userId: Long, val nick: String?, val avatarMediaId: String?) : Serializable
