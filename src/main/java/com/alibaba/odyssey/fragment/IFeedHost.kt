package com.alibaba.odyssey.fragment

/** What holds feed pages (the odyssey pager); each page is told its host. */
interface IFeedHost
