package com.alibaba.android.search.datasource;

/**
 * Search data source of the conversations the user uses most.
 */
public class CommonConversationSource {
}
