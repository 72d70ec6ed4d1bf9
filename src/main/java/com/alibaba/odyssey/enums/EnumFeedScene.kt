package com.alibaba.odyssey.enums

/** The feed a page belongs to: the learn (video) feed or the work feed. */
enum class EnumFeedScene { LEARN, WORK }
