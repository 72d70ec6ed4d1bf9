/*
 * Compares AgentItem entries for DiffUtil. Items match by id, and contents also need equal detail
 * content, with a null detail counting as null content.
 */
package com.alibaba.odyssey.adapter

import androidx.recyclerview.widget.DiffUtil

import unnamed.AgentItem

class OneAgentAdapterDiffCallback : DiffUtil.ItemCallback<AgentItem>() {
  override fun areItemsTheSame(oldItem: AgentItem, newItem: AgentItem): Boolean {
    return oldItem.id == newItem.id
  }

  override fun areContentsTheSame(oldItem: AgentItem, newItem: AgentItem): Boolean {
    return oldItem.id == newItem.id && oldItem.detail?.content == newItem.detail?.content
  }
}
