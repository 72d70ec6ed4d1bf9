package com.alibaba.dingtalk.telebase;

/**
 * The state of a VoIP call as the conferencing module reports it: in the order of the conference's
 * stages (IConfSession.ConfState), so the state number getConfState answers names its type; Idle
 * while no call runs.
 */
public enum TeleConfCommonConsts$VoipStateType {
    Idle,
    Calling,
    Incoming,
    Creating,
    CreateFailed,
    Joining,
    Running,
    Ended
}
