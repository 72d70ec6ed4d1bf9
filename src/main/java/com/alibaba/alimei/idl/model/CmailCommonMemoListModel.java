package com.alibaba.alimei.idl.model;

import java.util.List;

/**
 * The common memos the mail server offers.
 */
public class CmailCommonMemoListModel {
    public List<CmailCommonMemoModel> items;
}
