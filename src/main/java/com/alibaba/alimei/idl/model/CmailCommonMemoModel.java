package com.alibaba.alimei.idl.model;

/**
 * One common memo (a signature motto).
 */
public class CmailCommonMemoModel {
    public String content;
}
