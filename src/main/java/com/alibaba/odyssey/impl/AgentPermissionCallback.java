/*
 * Handles the result of the agent permission request that SwitchToAgentTask starts. When
 * permission is granted, it sets the task's stored sub tab on the task's agent. When it is denied,
 * it only logs, so the agent tab chosen earlier stays selected and its sub tab is left unchanged.
 */
package com.alibaba.odyssey.impl;

import com.alibaba.odyssey.agent.utils.PermissionCallback;
import com.alibaba.odyssey.repository.OneAgentRepository;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class AgentPermissionCallback implements PermissionCallback {
    private static transient ISurgeon $surgeonFlag;
    public final SwitchToAgentTask task;

    public AgentPermissionCallback(SwitchToAgentTask switchToAgentTask) {
        this.task = switchToAgentTask;
    }

    @Override
    public void onDenied() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1283170478")) {
            surgeon.surgeon$dispatch("-1283170478", new Object[]{this});
        } else {
            OdysseyInterfaceImpl.logInfo("switchToAgent: userRefusePermission");
        }
    }

    @Override
    public void onGranted() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-47224702")) {
            surgeon.surgeon$dispatch("-47224702", new Object[]{this});
            return;
        }
        // Reads the agent id and sub tab that openAgent captured when it scheduled the task. The
        // agent tab itself was already switched at that point, so only the sub tab is applied
        // here.
        SwitchToAgentTask switchToAgentTask = this.task;
        OneAgentRepository.Companion.getInstance().setAgentSubTabType(switchToAgentTask.agentId, switchToAgentTask.subTabType);
    }
}
