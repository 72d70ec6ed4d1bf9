package com.alibaba.odyssey.personalcenter.v2

import androidx.recyclerview.widget.DiffUtil
import com.alibaba.odyssey.personalcenter.model.PersonalCenterSectionV2

/** Sections are the same row when their keys match; their contents when they are equal. */
class ProfileDiffCallback : DiffUtil.ItemCallback<PersonalCenterSectionV2>() {
    override fun areItemsTheSame(oldItem: PersonalCenterSectionV2, newItem: PersonalCenterSectionV2) = oldItem.key == newItem.key

    override fun areContentsTheSame(oldItem: PersonalCenterSectionV2, newItem: PersonalCenterSectionV2) = oldItem == newItem
}
