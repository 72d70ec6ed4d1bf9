package com.alibaba.android.teleconf.moban.interfaces

/** What a StopContext call carries; nothing so far. */
interface IStopContext
