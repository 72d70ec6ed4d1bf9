/*
 * Lists the recorded RPC calls and links to the push message history. onCreate fills a
 * RecyclerView adapter with the RPC logs from the shared log manager. A tapped item opens
 * RpcDevDetailActivity with that item as the "data" extra. An action bar item that is always shown
 * opens PushDevHistoryActivity.
 */
package com.alibaba.android.dingtalkbase.net.dev.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.net.dev.model.BaseNetDO;
import com.alibaba.android.dingtalkbase.net.dev.view.DevLogRecycleAdapter;

import unnamed.DevLogManager;
import unnamed.RIdRes;
import unnamed.RLayoutRes;

public class RpcDevHistoryActivity extends DingtalkBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RLayoutRes.activity_rpc_dev);
        RecyclerView recyclerView = (RecyclerView) findViewById(RIdRes.log_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        @SuppressWarnings("unchecked")
        final DevLogRecycleAdapter<BaseNetDO> adapter = new DevLogRecycleAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setData(DevLogManager.getInstance().getRpcLogs());
        adapter.setOnItemClickListener(new DevLogRecycleAdapter.ItemClickListener() {
            @Override
            public void onItemClick(BaseNetDO data) {
                Intent intent = new Intent();
                intent.setClass(RpcDevHistoryActivity.this, RpcDevDetailActivity.class);
                // RpcDevDetailActivity reads this same key and closes unless the extra is a
                // NetRpcDetailDO.
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });
        setTitle("RPC请求历史");
    }

    /**
     * Menu item id, used to recognise the push entry when the action bar reports a selection.
     */
    private static final int ITEM_PUSH = 0x01;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // SHOW_AS_ACTION_ALWAYS keeps the entry on the bar itself rather than in the overflow
        // menu.
        menu.add(Menu.NONE, ITEM_PUSH, Menu.NONE, "下行消息")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id == ITEM_PUSH) {
            Intent intent = new Intent();
            intent.setClass(RpcDevHistoryActivity.this, PushDevHistoryActivity.class);
            startActivity(intent);
        }
        // Every selection still reaches the superclass, including the push item after its screen
        // is started, so any handling the base class does still runs.
        return super.onOptionsItemSelected(item);
    }
}
