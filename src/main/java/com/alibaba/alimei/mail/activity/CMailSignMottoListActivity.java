/*
 * Lets the user pick one motto from a list fetched over RPC and returns the choice to the caller
 * as an activity result. onCreate reads the account and the current selection from the intent and
 * connects the ListView to MottoAdapter. When the window attaches, loadMottos shows a loading
 * dialog and requests the list. Its callback fills mottos with non-empty entries, then
 * showMottoListOrExit either shows the list or closes the screen. Tapping a row changes
 * selectedMotto and redraws the rows, and the save item returns selectedMotto under
 * key_select_motto with RESULT_OK. The click listener, the adapter and the callback share mottos.
 */
package com.alibaba.alimei.mail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.alimei.idl.model.CmailCommonMemoListModel;
import com.alibaba.alimei.idl.model.CmailCommonMemoModel;
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.views.RimetListEmptyView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils2;
import unnamed.MailLogger;
import unnamed.MailSignSettings;
import unnamed.ResId;
import unnamed.ResLayout;
import unnamed.ResString;
import unnamed.RpcClient;
import unnamed.SpmTracker;

/**
 * 口头禅选择的界面activity，从此页面返回
 */
public class CMailSignMottoListActivity extends MailBaseActivity {
    private static transient ISurgeon $surgeonFlag;

    /**
     * Replaced by each RPC result and read by the adapter, so every change is followed by
     * notifyDataSetChanged.
     */
    public List<String> mottos = new ArrayList<String>();
    /**
     * Starts from the mail_sign_motto extra and may be null; getView marks rows by string
     * equality, so duplicate texts would all show as selected.
     */
    public String selectedMotto;
    public MottoAdapter adapter = new MottoAdapter();
    public MenuItem saveMenuItem;
    public String accountName;
    public RimetListEmptyView emptyView;
    public ListView mottoListView;
    /**
     * Lets the RPC callbacks check whether the activity is still usable before they touch views.
     */
    public Activity hostActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1468638994")) {
            surgeon.surgeon$dispatch("1468638994", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(ResLayout.alm_cmail_fragment_mail_motto_select_list);
        Intent intent = getIntent();
        if (intent == null) {
            MailLogger.log("CMailSignMottoListActivity", "data error");
            finish();
            return;
        }

        //初始化数据
        accountName = intent.getStringExtra("account_name");
        selectedMotto = intent.getStringExtra("mail_sign_motto");
        hostActivity = this;
        // initView runs here, before onAttachedToWindow, so the list and empty views exist by the
        // time loadMottos's callback uses them.
        initView();
    }


    /**
     * 初始化视图
     */
    public final void initView() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2142037976")) {
            surgeon.surgeon$dispatch("-2142037976", new Object[]{this});
            return;
        }
        mottoListView = (ListView) retrieveView(ResId.sign_motto_list);
        emptyView = (RimetListEmptyView) retrieveView(ResId.list_empty_view);
        mottoListView.setAdapter(adapter);
        mottoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1102673449")) {
                    surgeon.surgeon$dispatch("1102673449", new Object[]{this, parent, view, position, id});
                    return;
                }
                // Ignores taps on positions past the current list, for example one delivered after
                // mottos shrank.
                if (position < mottos.size()) {
                    selectedMotto = mottos.get(position);
                    // Redraws every row so the icon moves from the old selection to the new one.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1855628465")) {
            surgeon.surgeon$dispatch("-1855628465", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        // Loading starts on window attach rather than in onCreate, so the request is sent whenever
        // the window attaches.
        loadMottos();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "210895313")) {
            return (Boolean) surgeon.surgeon$dispatch("210895313", new Object[]{this, menu});
        }
        // Id 0 is the value onOptionsItemSelected treats as save.
        saveMenuItem = menu.add(Menu.NONE, 0, 0, this.getString(ResString.dt_mail_save));
        saveMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1589122231")) {
            return (Boolean) surgeon.surgeon$dispatch("-1589122231", new Object[]{this, item});
        }
        if (item.getItemId() == 0) {
            //点击保存时打点
            MailSignSettings.recordMottoSave();

            // The class here only sets the intent's component; setResult hands this intent back to
            // the caller, and a null selection is passed through unchanged.
            Intent intent = new Intent(this, CMailSignatureDetailConfigActivity.class);
            intent.putExtra("key_select_motto", selectedMotto);
            setResult(RESULT_OK, intent);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 口头禅加载策略
     */
    public final void loadMottos() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2134186073")) {
            surgeon.surgeon$dispatch("2134186073", new Object[]{this});
            return;
        }
        // The dialog is dismissed by both callback paths, unless the activity is already invalid
        // when the result arrives.
        showLoadingDialogV2(1000L);

        //后台加载
        ApiEventListener callback = new ApiEventListener<CmailCommonMemoListModel>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onDataReceived(CmailCommonMemoListModel data) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-719256847")) {
                    surgeon.surgeon$dispatch("-719256847", new Object[]{this, data});
                    return;
                }
                // Results can arrive after the user has left, so returning early avoids updating a
                // finished activity's views.
                if (ActivityUtils2.isInvalid(hostActivity)) {
                    return;
                }
                dismissLoadingDialogV2();

                // A null or empty result returns before showMottoListOrExit, so the screen stays
                // open with its previous list, while the error path clears the list and closes.
                if (data == null || data.items == null || data.items.isEmpty()) {
                    MailLogger.log("CMailSignMottoListActivity","motto server result empty！");
                    return;
                }

                mottos.clear();
                // Entries with empty content are skipped; three items with one blank give two
                // rows, and if every item is blank mottos ends empty and the screen closes.
                for (int i = 0; i < data.items.size(); i++) {
                    CmailCommonMemoModel memoModel = data.items.get(i);
                    if (!TextUtils.isEmpty(memoModel.content)) {
                        //口头禅列表的显示只要正文即可
                        mottos.add(memoModel.content);
                    }
                }
                adapter.notifyDataSetChanged();
                showMottoListOrExit();
            }

            @Override
            public void onException(String errorCode, String errorMessage) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1407201025")) {
                    surgeon.surgeon$dispatch("-1407201025", new Object[]{this, errorCode, errorMessage});
                    return;
                }
                // Logged before the validity check, so the error is recorded even when the
                // activity is gone.
                MailLogger.logError("CMailSignMottoListActivity", errorCode, errorMessage);
                if (ActivityUtils2.isInvalid(hostActivity)) {
                    return;
                }
                dismissLoadingDialogV2();
                // Clearing leaves mottos empty, so showMottoListOrExit goes on to close the
                // screen.
                mottos.clear();
                adapter.notifyDataSetChanged();
                showMottoListOrExit();
            }

            @Override
            public void onProgress(Object progressData, int progress) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "734540004")) {
                    surgeon.surgeon$dispatch("734540004", new Object[]{this, progressData, progress});
                }
            }
        };

        // The listener goes through SpmTracker's newCallback together with this activity, and the
        // returned ApiEventListener is what the RPC call reports to.
        RpcClient.getInstance().memoGetCommonMemoList(SpmTracker.getInstance().newCallback(callback, ApiEventListener.class, this));
    }

    /**
     * 显示口头禅列表，数据为空时直接退出此界面
     */
    public final void showMottoListOrExit() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "264587787")) {
            surgeon.surgeon$dispatch("264587787", new Object[]{this});
            return;
        }
        if (mottos == null || mottos.isEmpty()) {
            MailLogger.log("CMailSignMottoListActivity", "data error");
            finish();
        } else {
            updateUI();
        }
    }

    /**
     * 根据数据是否为空切换列表与空视图的显示
     */
    public final void updateUI() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-205321760")) {
            surgeon.surgeon$dispatch("-205321760", new Object[]{this});
            return;
        }
        // Sets the list and the empty view to opposite visibilities, so exactly one of them is
        // shown.
        boolean isEmpty = mottos.size() == 0;
        mottoListView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    public class MottoAdapter extends BaseAdapter {
        private static transient ISurgeon $surgeonFlag;

        @Override
        public int getCount() {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-1558220675")) {
                return (Integer) surgeon.surgeon$dispatch("-1558220675", new Object[]{this});
            }
            // The row count reads mottos directly, so the adapter keeps no copy of the data.
            return mottos.size();
        }

        @Override
        public Object getItem(int position) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "952604045")) {
                return surgeon.surgeon$dispatch("952604045", new Object[]{this, position});
            }
            // Returns null for positions past the end instead of throwing.
            if (mottos.size() > position) {
                return mottos.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-16269772")) {
                return (Long) surgeon.surgeon$dispatch("-16269772", new Object[]{this, position});
            }
            // The position doubles as the id, so ids shift when the list is reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "581323164")) {
                return (View) surgeon.surgeon$dispatch("581323164", new Object[]{this, position, convertView, parent});
            }
            ViewHolder holder;
            if (convertView == null) {
                // The holder is stored in the row's tag, so recycled rows skip the findViewById
                // lookups.
                convertView = LayoutInflater.from(CMailSignMottoListActivity.this).inflate(ResLayout.alm_cmail_fragment_mail_motto_select_list_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (position >= mottos.size()) {
                return convertView;
            }

            String motto = mottos.get(position);
            if (TextUtils.isEmpty(motto)) {
                return convertView;
            }

            holder.title.setText(motto);
            // INVISIBLE rather than GONE keeps the icon's layout space on unselected rows.
            holder.selectIcon.setVisibility(TextUtils.equals(selectedMotto, motto) ? View.VISIBLE : View.INVISIBLE);


            return convertView;
        }

        /**
         * Caches the title and selection icon views of one row.
         */
        public class ViewHolder {
            public TextView title;
            public IconFontTextView selectIcon;

            public ViewHolder(View parentView) {
                title = (TextView) parentView.findViewById(ResId.title);
                selectIcon = (IconFontTextView) parentView.findViewById(ResId.is_select);
            }
        }
    }
}
