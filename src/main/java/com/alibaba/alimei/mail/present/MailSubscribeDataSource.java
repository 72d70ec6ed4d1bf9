/*
 * Keeps a local copy of the subscribable mail resources from MailSubscribeServer and tells one
 * registered handler after each change. refreshSubscribeResourcesList replaces the whole list from
 * the server's rows and then passes this source to the handler. submitMailSubscribe subscribes one
 * resource and refreshes on success, so the list shows the new status. Failures from either call
 * go to the handler's onException.
 */
package com.alibaba.alimei.mail.present;

import com.alibaba.alimei.idl.model.CmailBusSubscribeStatus;
import com.alibaba.alimei.idl.model.SubscribeStatusEnum;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.mail.MailSubscribeServer;

import java.util.ArrayList;
import java.util.List;

/**
 * The mail content resources and the user's subscriptions; each change is handed to the data
 * change handler.
 */
public class MailSubscribeDataSource {

    private final List<CmailBusSubscribeStatus> resources = new ArrayList<>();
    private ApiEventListener<MailSubscribeDataSource> handler;

    public void setDataChangeHandler(ApiEventListener<MailSubscribeDataSource> handler) {
        this.handler = handler;
    }

    public List<CmailBusSubscribeStatus> getAllResources() {
        // Returns a copy, so changes to the returned list do not touch the stored one that a
        // refresh rebuilds.
        return new ArrayList<>(resources);
    }

    public void refreshSubscribeResourcesList() {
        MailSubscribeServer.getInstance().listResources(new RequestHandler<List<String[]>>() {
            @Override
            public void onSuccess(List<String[]> list) {
                // Clearing first makes a refresh replace the list rather than append to it; an
                // empty server answer leaves no resources.
                resources.clear();
                for (String[] r : list) {
                    CmailBusSubscribeStatus s = new CmailBusSubscribeStatus();
                    // Each row is positional (id, name, summary, logo URL, status) and must hold
                    // at least five fields.
                    s.resourceId = r[0];
                    s.name = r[1];
                    s.summary = r[2];
                    s.logoUrl = r[3];
                    // Only the exact string "1" marks the resource as subscribed; any other value,
                    // null included, means off.
                    s.status = "1".equals(r[4]) ? SubscribeStatusEnum.SUB_STATUS_ON : SubscribeStatusEnum.SUB_STATUS_OFF;
                    resources.add(s);
                }
                if (handler != null) {
                    handler.onDataReceived(MailSubscribeDataSource.this);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                if (handler != null) {
                    handler.onException(code, reason);
                }
            }
        });
    }

    public void submitMailSubscribe(final CmailBusSubscribeStatus status) {
        MailSubscribeServer.getInstance().subscribe(status.resourceId, new RequestHandler<Boolean>() {
            @Override
            public void onSuccess(Boolean ok) {
                // The Boolean answer is not read: any success starts a full refresh, which reaches
                // the handler.
                refreshSubscribeResourcesList();
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                if (handler != null) {
                    handler.onException(code, reason);
                }
            }
        });
    }
}
