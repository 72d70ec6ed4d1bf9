package com.alibaba.dingtalk.telebase;

/**
 * The state of a VoIP call as the conferencing module reports it.
 */
public enum TeleConfCommonConsts$VoipStateType {
}
