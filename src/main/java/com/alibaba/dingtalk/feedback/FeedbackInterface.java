package com.alibaba.dingtalk.feedback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ModuleManager;

/**
 * The feedback module, looked up in the plugin registry. Without a feedback module installed it
 * keeps the NPS survey requests it is sent and shows none.
 */
public class FeedbackInterface {
    /** The NPS requests sent, each as {scene, bizId, ext}. */
    public final List<String[]> npsRequests = Collections.synchronizedList(new ArrayList<String[]>());

    public static FeedbackInterface getInstance() {
        return ModuleManager.getInstance().getInterface(FeedbackInterface.class);
    }

    public void showNpsFeedback(String scene, String bizId, String ext, FeedbackCallback callback) {
        npsRequests.add(new String[]{scene, bizId, ext});
    }
}
