/*
 * Runs the deferred step of openAgent for the LUI sub tab. The main-thread handler runs it after a
 * delay; it requests the agent permission from the top activity and hands over an
 * AgentPermissionCallback holding this task. That callback applies agentId and subTabType only
 * once the permission is granted.
 */
package com.alibaba.odyssey.impl;

import android.app.Activity;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.odyssey.agent.utils.AgentPermissionChecker;
import com.alibaba.odyssey.bean.SubTabType;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.NetworkUtils;

public class SwitchToAgentTask implements Runnable {
    private static transient ISurgeon $surgeonFlag;
    public final String agentId;
    public final OdysseyInterfaceImpl owner;
    public final SubTabType subTabType;

    @Override
    public void run() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-915784346")) {
            surgeon.surgeon$dispatch("-915784346", new Object[]{this});
            return;
        }
        Activity activity = NetworkUtils.getTopActivity();
        // The request needs a DingtalkBaseActivity. With any other top activity, or none, only a
        // log is written and the sub tab stays as it was.
        if (activity instanceof DingtalkBaseActivity) {
            AgentPermissionChecker.INSTANCE.requestPermission((DingtalkBaseActivity) activity, new AgentPermissionCallback(this));
        } else {
            OdysseyInterfaceImpl.logInfo("switchToAgent: activity is not DingtalkBaseActivity");
        }
    }

    public SwitchToAgentTask(OdysseyInterfaceImpl owner, String agentId, SubTabType subTabType) {
        this.owner = owner;
        this.agentId = agentId;
        this.subTabType = subTabType;
    }
}
