package com.alibaba.odyssey.factory

import androidx.fragment.app.Fragment
import unnamed.AgentItem

/** Makes the page fragment of an agent tab. */
interface AgentFragmentProvider {
    fun createFragment(model: AgentItem, context: IFragmentCreateContext?): Fragment?
    fun hasGui(guiUrl: String?): Boolean
}

/** Where an agent page fragment is created. */
interface IFragmentCreateContext
