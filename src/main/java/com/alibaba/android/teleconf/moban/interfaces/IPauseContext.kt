package com.alibaba.android.teleconf.moban.interfaces

/** What a PauseContext call carries; nothing so far. */
interface IPauseContext
