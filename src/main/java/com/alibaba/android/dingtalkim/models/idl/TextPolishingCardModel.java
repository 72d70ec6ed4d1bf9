package com.alibaba.android.dingtalkim.models.idl;

/**
 * The server's answer to a text-polishing request: the card it made.
 */
public class TextPolishingCardModel {
    public String cardInstanceId;
}
