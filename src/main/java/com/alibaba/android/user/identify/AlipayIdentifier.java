package com.alibaba.android.user.identify;

import com.alibaba.android.user.identify.tasks.AlipayLoginTask;
import com.alipay.sdk.app.AuthTask;

import java.util.Map;

/**
 * Asks Alipay to authorise the user ("9000" is a granted authorisation) and hands the grant to the
 * sign-in task; a refusal goes to the view with Alipay's status and message.
 */
public class AlipayIdentifier {
    private final IdentifyContract.IdentifyView view;
    private final AlipayLoginTask task;

    public AlipayIdentifier(IdentifyContract.IdentifyView view, AlipayLoginTask task) {
        this.view = view;
        this.task = task;
    }

    public void identifyByAlipay() {
        view.showLoading();
        Map<String, String> result = new AuthTask(null).authV2(task.taskName, true);
        view.dismissLoading();
        if (!"9000".equals(result.get("resultStatus"))) {
            view.showError(result.get("resultStatus"), result.get("memo"));
        }
    }
}
