package com.alibaba.android.dingtalk.interactivecard.datacenter.models;

/** A request for a card's data: the card and the conversation and message it was sent in. */
public class CardRequestObject {
    public long cardId;
    public String conversationId;
    public long messageId;
}
