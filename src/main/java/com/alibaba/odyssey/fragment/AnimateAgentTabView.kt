/*
 * Shows or hides the fragment's agent tab view each time the view model's animation flag emits
 * true or false, inside the view lifecycle launcher.
 */
package com.alibaba.odyssey.fragment

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import unnamed.AgentTabAnimator

fun OneFragment.animateAgentTabView() {
    // 根据状态对Agent Tab执行对应动画
    launchAndRepeatWithViewLifecycle {
        viewModel?.animateTabView?.onEach {
            binding?.run {
                if (it) {
                    AgentTabAnimator.show(this.agentTabView)
                } else {
                    AgentTabAnimator.hide(this.agentTabView)
                }
            }
        }?.collect()
    }
}
