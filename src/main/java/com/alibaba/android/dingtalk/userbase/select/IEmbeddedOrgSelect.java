package com.alibaba.android.dingtalk.userbase.select;

import androidx.recyclerview.widget.RecyclerView;

/** An org selector shown inside a host's RecyclerView. */
public interface IEmbeddedOrgSelect {
    void attachToRecyclerView(RecyclerView recyclerView);

    void loadData();

    void setListener(IEmbeddedOrgSelectListener listener);

    void refresh();
}
