package com.alibaba.dingtalk.telebase.models;

/**
 * The ongoing-conference bar shown on top of a conversation.
 */
public class TeleConfHeaderObject {
}
