package com.alibaba.android.search.datasource;

/**
 * Search data source of the app's functions.
 */
public class FunctionSource {
}
