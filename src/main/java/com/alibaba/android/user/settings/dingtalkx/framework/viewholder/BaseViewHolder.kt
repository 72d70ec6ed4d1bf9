package com.alibaba.android.user.settings.dingtalkx.framework.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the settings-style list; T is the data it shows. */
open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)
