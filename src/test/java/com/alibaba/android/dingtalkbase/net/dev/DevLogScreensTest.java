package com.alibaba.android.dingtalkbase.net.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkbase.net.dev.activity.PushDevDetailActivity;
import com.alibaba.android.dingtalkbase.net.dev.activity.RpcDevDetailActivity;
import com.alibaba.android.dingtalkbase.net.dev.activity.RpcDevHistoryActivity;
import com.alibaba.android.dingtalkbase.net.dev.model.NetPushDetailDO;
import com.alibaba.android.dingtalkbase.net.dev.model.NetRpcDetailDO;
import com.alibaba.android.rimet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DevLogManager;

@RunWith(RobolectricTestRunner.class)
public class DevLogScreensTest {

    @Test
    public void rpcHistoryListsLoggedCallsAndOpensOne() {
        NetRpcDetailDO call = new NetRpcDetailDO();
        call.key = "/r/IDLConversation/listNewest";
        call.time = 1700000000000L;
        call.request = "{\"limit\":20}";
        call.response = "{\"result\":[]}";
        call.code = 200;
        DevLogManager.getInstance().logRpc(call);

        RpcDevHistoryActivity history = Robolectric.buildActivity(RpcDevHistoryActivity.class).setup().visible().get();
        RecyclerView list = history.findViewById(R.id.log_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        TextView row = (TextView) list.getChildAt(0);
        assertTrue(row.getText().toString().startsWith(call.key));
        row.performClick();

        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals(RpcDevDetailActivity.class.getName(), opened.getComponent().getClassName());
        RpcDevDetailActivity detail = Robolectric.buildActivity(RpcDevDetailActivity.class, opened).setup().visible().get();
        assertEquals(call.key, detail.getTitle().toString());
        assertEquals(4, detail.pageAdapter.getCount());
        detail.viewPager.setCurrentItem(2);
        assertEquals(2, detail.tabView.selectedIndex);
    }

    @Test
    public void detailWithoutEntryCloses() {
        RpcDevDetailActivity rpc = Robolectric.buildActivity(RpcDevDetailActivity.class).setup().get();
        assertTrue(rpc.isFinishing());
        // a push entry is not an RPC entry
        Intent wrong = new Intent().putExtra("data", new NetPushDetailDO());
        assertTrue(Robolectric.buildActivity(RpcDevDetailActivity.class, wrong).setup().get().isFinishing());
    }

    @Test
    public void pushDetailShowsBody() {
        NetPushDetailDO push = new NetPushDetailDO();
        push.key = "/push/im/message";
        push.objectJsonStr = "{\"cid\":\"1:2\"}";
        PushDevDetailActivity detail = Robolectric.buildActivity(PushDevDetailActivity.class,
                new Intent().putExtra("data", push)).setup().visible().get();
        assertEquals(push.key, detail.getTitle().toString());
        String shown = ((TextView) detail.findViewById(R.id.json_text)).getText().toString();
        assertTrue(shown, shown.contains("\"cid\":\"1:2\""));
    }
}
