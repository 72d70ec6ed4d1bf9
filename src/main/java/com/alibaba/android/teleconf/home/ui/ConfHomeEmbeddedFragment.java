/*
 * Shows the conference home list inside an embedded tab. Each time the page resumes, it rebuilds
 * the upper section to hold at most one entry: the conference running on this device. It then asks
 * the conference server for the user's history and hands that history to a HistoryPresenter. The
 * presenter's change callback pushes the history into the adapter. onViewCreated must run before
 * refresh can do anything, because it creates both the presenter and the adapter.
 */
package com.alibaba.android.teleconf.home.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.data.ConfRecordItem;
import com.alibaba.android.teleplugin.home.video.ConfHomeListAdapterV2;
import com.alibaba.dingtalk.telebase.models.BaseTeleEmbeddedFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.HistoryPresenter;
import unnamed.R;
import unnamed.ScheduleItem;
import unnamed.ServiceLocator2;

/**
 * The conference home embedded in the main screen's tab: its list of conferences, with the one under
 * way on this device on top, and the conference history below.
 */
public class ConfHomeEmbeddedFragment extends BaseTeleEmbeddedFragment {
    /**
     * Holds both the schedule section and the history section. It stays null until onViewCreated,
     * and refresh relies on that null as its "not ready" signal.
     */
    private ConfHomeListAdapterV2 adapter;
    /**
     * The adapter is built with this presenter, and the presenter's history callback is what feeds
     * the adapter's history list.
     */
    private HistoryPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.tele_conf_embedded_page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new HistoryPresenter(view.getContext());
        adapter = new ConfHomeListAdapterV2(presenter, false, false);
        // The callback is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        presenter.setOnHistoryChanged(items -> {
            adapter.setHistoryList(items);
            return kotlin.Unit.INSTANCE;
        });
        RecyclerView list = view.findViewById(R.id.conf_home_list);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(adapter);
    }

    /** The page is shown again (e.g. back from a conference): what it lists may have changed. */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void refresh() {
        // refresh can arrive before the view exists (for example an early onResume), and then
        // there is nothing to fill yet.
        if (adapter == null) {
            return;
        }
        // The list is rebuilt from empty on every refresh, so a conference that has ended drops
        // off the top. When nothing is running, an empty list clears the section.
        List<ScheduleItem> items = new ArrayList<>();
        IConfSession running = ConfEngine.getInstance().getCurrentConf();
        // The title is read from getConfInfo, so a session without conference info is left out
        // rather than shown untitled.
        if (running != null && running.getConfInfo() != null) {
            ScheduleItem item = new ScheduleItem();
            item.conferenceId = running.getConfId();
            item.title = running.getConfInfo().confTitle;
            // status 1: under way
            item.status = 1;
            items.add(item);
        }
        // The running conference is shown right away, without waiting for the asynchronous history
        // request below.
        adapter.setScheduleList(items, false);
        // the user's past conferences, as the conference server keeps them
        ServiceLocator2.getService(MoziConfAppService.class).queryConfHistory(new RequestCallback<List<MoziConfInfoModel>>() {
            @Override
            public void onLoadSuccess(List<MoziConfInfoModel> confs) {
                List<ConfRecordItem> records = new ArrayList<>();
                for (MoziConfInfoModel conf : confs) {
                    ConfRecordItem record = new ConfRecordItem();
                    record.conferenceId = conf.conferenceId;
                    record.title = conf.title;
                    records.add(record);
                }
                // The server's records carry only an id and a title. They go to the presenter, not
                // straight to the adapter.
                presenter.setRecords(records, Collections.emptyList());
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                // A failure is only logged, so the list keeps whatever history it showed before.
                DDLog.e("ConfHomeEmbeddedFragment", "queryConfHistory failed: " + code + " " + reason);
            }
        });
    }
}
