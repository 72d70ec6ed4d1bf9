package com.alibaba.android.dingtalkbase.models;

/**
 * An app added to a conversation's tool bar.
 */
public class AddAppModel {
}
