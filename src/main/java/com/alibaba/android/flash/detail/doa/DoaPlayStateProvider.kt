/*
 * Adapts a PlayController to PlayStateProvider by forwarding isPlaying directly.
 */
package com.alibaba.android.flash.detail.doa

import unnamed.PlayController

class DoaPlayStateProvider(private val playController: PlayController) : PlayStateProvider {
    override fun isPlaying(): Boolean {
        return playController.isPlaying()
    }

}
