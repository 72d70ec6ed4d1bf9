package com.alibaba.android.teleconf.mozi.v3.conf.collaborative.manager

/** The collaborative (co-editing) mode of a running conference. */
interface ICollaborativeManager {
    /** Told the mode the conference switched to. */
    interface ModeChangeListener {
        fun onModeChange(mode: Int)
    }
}
