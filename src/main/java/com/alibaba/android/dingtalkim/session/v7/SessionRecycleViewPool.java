package com.alibaba.android.dingtalkim.session.v7;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The item views the lists of one session page pass on to each other.
 */
public class SessionRecycleViewPool extends RecyclerView.RecycledViewPool {
}
