/*
 * Resolves the login record data source lazily on first use and exposes a flow that reads all
 * records, sorted by time, on the IO dispatcher. The flow emits that list once per collection.
 */
package com.alibaba.android.user.datasource

import com.alibaba.android.user.login.change.model.LoginRecordObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import unnamed.UserDataSourceProvider

/**
 * 登录记录数据源的扩展类，主要用于便捷地获取数据源，以及使用协程进行数据的异步读取
 * @see LoginRecordDataSource
 * @see LoginRecordObject
 */
object LoginRecordDataSourceExt {

    /**
     * 可以全局性的统一获取数据源
     */
    val ds: LoginRecordDataSource by lazy { UserDataSourceProvider.getInstance().getLoginRecordDataSource() }

    /**
     * 获取全量的登录记录的 Flow
     */
    val allLoginRecordsFlow: Flow<List<LoginRecordObject>> = channelFlow {
        // The first collection resolves ds here, so the provider lookup also runs on the IO
        // dispatcher.
        send(ds.getAllRecordsOrderByTime())
        // awaitClose has no cleanup block, so collection never finishes by itself and ends only
        // when the collector cancels or stops, for example through first().
        awaitClose()
    }.flowOn(Dispatchers.IO)
}
