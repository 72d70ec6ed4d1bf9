package com.alibaba.android.teleplugin.home.video.viewhoder

import android.view.View

/** The placeholder row while the lists load. */
class SkeletonViewHolder(root: View) : HomeBaseViewHolder<Boolean>(root) {
}
