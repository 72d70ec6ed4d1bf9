package com.alibaba.alimei.framework.datasource

/**
 * A group of stored data whose changes are sent to observers.
 */
open class DataGroupModel
