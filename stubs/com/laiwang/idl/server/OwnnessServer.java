// Stands in for the working-status server behind OwnnessIService: an in-process server that keeps the statuses it is sent, by key.
package com.laiwang.idl.server;

import com.alibaba.android.dingtalk.userbase.model.ownness.OwnnessObject;
import com.alibaba.android.user.idl.services.OwnnessIService;
import com.laiwang.idl.client.RequestHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.AutoReplyTextItem;

public final class OwnnessServer implements OwnnessIService {
    private final Map<String, OwnnessObject> statuses = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();

    @Override
    public void getOwnnessDetail(String uniqueKey, RequestHandler<OwnnessObject> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/OwnnessIService/getOwnnessDetail", handler, uniqueKey);
        OwnnessObject ownness = uniqueKey == null ? null : statuses.get(uniqueKey);
        if (ownness == null) {
            handler.onException("ownness_not_found", "No status with this key", null);
            return;
        }
        handler.onSuccess(ownness.clone());
    }

    @Override
    public void saveOwnness(OwnnessObject ownness, RequestHandler<OwnnessObject> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/OwnnessIService/saveOwnness", handler, ownness);
        if (ownness == null) {
            handler.onException("err_parameter", "No status given", null);
            return;
        }
        OwnnessObject stored = ownness.clone();
        if (stored.uniqueKey == null || stored.uniqueKey.isEmpty()) {
            stored.uniqueKey = "ownness_" + ids.incrementAndGet();
        }
        if (stored.replyTextList == null) {
            stored.replyTextList = new ArrayList<>();
        }
        for (AutoReplyTextItem item : stored.replyTextList) {
            if (item != null && (item.textId == null || item.textId.isEmpty())) {
                item.textId = String.valueOf(ids.incrementAndGet());
            }
        }
        statuses.put(stored.uniqueKey, stored);
        handler.onSuccess(stored.clone());
    }

    @Override
    public void deleteOwnness(String uniqueKey, RequestHandler<Void> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/OwnnessIService/deleteOwnness", handler, uniqueKey);
        if (uniqueKey == null || statuses.remove(uniqueKey) == null) {
            handler.onException("ownness_not_found", "No status with this key", null);
            return;
        }
        handler.onSuccess(null);
    }

    @Override
    public void deleteAutoReplyText(String uniqueKey, String textId, RequestHandler<Void> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/OwnnessIService/deleteAutoReplyText", handler, uniqueKey, textId);
        OwnnessObject ownness = uniqueKey == null ? null : statuses.get(uniqueKey);
        if (ownness != null && ownness.replyTextList != null) {
            for (Iterator<AutoReplyTextItem> it = ownness.replyTextList.iterator(); it.hasNext(); ) {
                AutoReplyTextItem item = it.next();
                if (item != null && textId != null && textId.equals(item.textId)) {
                    it.remove();
                    if (item.selected) {
                        ownness.autoReply = false;
                    }
                    handler.onSuccess(null);
                    return;
                }
            }
        }
        handler.onException("text_not_found", "No such reply text", null);
    }

    @Override
    public void updateTextSelectedStatus(String uniqueKey, String textId, int isSelected, RequestHandler<Void> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/OwnnessIService/updateTextSelectedStatus", handler, uniqueKey, textId, isSelected);
        OwnnessObject ownness = uniqueKey == null ? null : statuses.get(uniqueKey);
        AutoReplyTextItem target = null;
        if (ownness != null && ownness.replyTextList != null) {
            for (AutoReplyTextItem item : ownness.replyTextList) {
                if (item != null && textId != null && textId.equals(item.textId)) {
                    target = item;
                }
            }
        }
        if (target == null) {
            handler.onException("text_not_found", "No such reply text", null);
            return;
        }
        if (isSelected == 1) {
            for (AutoReplyTextItem item : ownness.replyTextList) {
                if (item != null) {
                    item.selected = false;
                }
            }
        }
        target.selected = isSelected == 1;
        ownness.autoReply = target.selected;
        handler.onSuccess(null);
    }
}
