package com.alibaba.android.teleconf.moban.interfaces

/** What a StartContext call carries; nothing so far. */
interface IStartContext
