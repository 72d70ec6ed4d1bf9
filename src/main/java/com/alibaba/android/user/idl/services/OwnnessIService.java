package com.alibaba.android.user.idl.services;

import com.alibaba.android.dingtalk.userbase.model.ownness.OwnnessObject;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/** Client of the working-status service: the user's statuses by key and their auto-reply texts. */
public interface OwnnessIService extends SClient {
    /** The status with the key; fails for an unknown key. */
    void getOwnnessDetail(String uniqueKey, RequestHandler<OwnnessObject> handler);

    /** Stores the status (a new one gets a key, new reply texts get ids); answers it as stored. */
    void saveOwnness(OwnnessObject ownness, RequestHandler<OwnnessObject> handler);

    void deleteOwnness(String uniqueKey, RequestHandler<Void> handler);

    void deleteAutoReplyText(String uniqueKey, String textId, RequestHandler<Void> handler);

    /** Selects (1) or clears (0) the reply text of the status; a selected text is the only one selected. */
    void updateTextSelectedStatus(String uniqueKey, String textId, int isSelected, RequestHandler<Void> handler);
}
