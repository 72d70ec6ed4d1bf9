package com.alibaba.android.teleconf.moban.interfaces

/** What a ResumeContext call carries; nothing so far. */
interface IResumeContext
