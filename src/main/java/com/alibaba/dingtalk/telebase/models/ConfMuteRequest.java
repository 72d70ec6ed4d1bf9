package com.alibaba.dingtalk.telebase.models;

/**
 * A request to mute or unmute members of a conference.
 */
public class ConfMuteRequest {
}
