package com.alibaba.odyssey.bean

/** The sub tab of an agent page: chat (LUI) or graphical page (GUI). */
enum class SubTabType { LUI, GUI }
