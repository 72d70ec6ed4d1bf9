/*
 * Hands out one shared MessageDatasource, created when the class loads, so every caller reads and
 * writes the same store.
 */
package com.alibaba.alimei.sdk.datasource;

/**
 * The mail SDK's local stores.
 */
public final class DatasourceCenter {
    private static final MessageDatasource MESSAGE_DATASOURCE = new MessageDatasource();

    private DatasourceCenter() {
    }

    public static MessageDatasource getMessageDatasource() {
        return MESSAGE_DATASOURCE;
    }
}
