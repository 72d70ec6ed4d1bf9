/*
 * Lists the recorded push messages and opens a detail screen for the one tapped. onCreate fills a
 * RecyclerView adapter with the push logs from the shared log manager. On a tap it passes the
 * clicked item to PushDevDetailActivity under the "data" extra key, which is the key that screen
 * reads.
 */
package com.alibaba.android.dingtalkbase.net.dev.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.net.dev.model.BaseNetDO;
import com.alibaba.android.dingtalkbase.net.dev.view.DevLogRecycleAdapter;

import unnamed.DevLogManager;
import unnamed.RIdRes;
import unnamed.RLayoutRes;

public class PushDevHistoryActivity extends DingtalkBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RLayoutRes.activity_rpc_dev);
        RecyclerView recyclerView = (RecyclerView) findViewById(RIdRes.log_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        @SuppressWarnings("unchecked")
        final DevLogRecycleAdapter<BaseNetDO> adapter = new DevLogRecycleAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setData(DevLogManager.getInstance().getPushLogs());
        adapter.setOnItemClickListener(new DevLogRecycleAdapter.ItemClickListener() {
            @Override
            public void onItemClick(BaseNetDO data) {
                Intent intent = new Intent();
                intent.setClass(PushDevHistoryActivity.this, PushDevDetailActivity.class);
                // The detail screen closes at once unless this extra is a NetPushDetailDO, so only
                // push entries display there.
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });
        setTitle("下行消息");
    }
}
